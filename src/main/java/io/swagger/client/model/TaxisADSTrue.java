package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * Body of an administrative call that the app does not make.
 */
@ApiModel(description = "")
public class TaxisADSTrue {
}
