/*
 * Picks the API key stored in Parse remote config for the build scheme.
 */
package com.aldaren.tedycab.network.parse.model;

import com.parse.ParseConfig;

public class ParseConfigHelper {
    private static final String CONFIG_API_KEY_PROD = "api_key_prod";
    private static final String CONFIG_API_KEY_TEST = "api_key_test";
    private static final String CONFIG_API_KEY_DEV  = "api_key_dev";

    private ParseConfigHelper() {}

    /**
     * Because the switch value is fixed, this always returns the value under api_key_prod. The
     * other branches take effect only if the switched string is changed.
     */
    public static String getApiKey(ParseConfig config) {
        // The build scheme is fixed to "prod"
        switch ("prod") {
            case "prod":
                return config.getString(CONFIG_API_KEY_PROD);
            case "ttest":
                return config.getString(CONFIG_API_KEY_TEST);
            case "dev":
                return config.getString(CONFIG_API_KEY_DEV);
            default:
                return config.getString(CONFIG_API_KEY_PROD);
        }
    }
}
