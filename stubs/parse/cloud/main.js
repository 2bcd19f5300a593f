// Cloud code of the app's Parse backend.
'use strict';
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const SMS_LOG = path.join(process.env.STUBS_LOG_DIR || path.join(__dirname, '..', '..', '..', 'target', 'stubs'), 'sms.log');

// SMS gateway stand-in (no SMS service on this machine): the message is appended to a file
function sendSms(phone, message) {
  fs.mkdirSync(path.dirname(SMS_LOG), { recursive: true });
  fs.appendFileSync(SMS_LOG, `${new Date().toISOString()} ${phone}: ${message}\n`);
}

// Sends a code to the phone; the app compares what the user types with the code returned
Parse.Cloud.define('sendVerificationSMS', (request) => {
  const phone = request.params.phone;
  if (typeof phone !== 'string' || !/^\+\d{8,15}$/.test(phone)) {
    throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'phone must be an international number');
  }
  const code = String(crypto.randomInt(0, 10000)).padStart(4, '0');
  sendSms(phone, `Your TedyCab code: ${code}`);
  return code;
});

// A ride belongs to the user who saved it: only that user reads it back
Parse.Cloud.beforeSave('Historic', (request) => {
  if (request.user && !request.object.existed()) {
    const acl = new Parse.ACL(request.user);
    request.object.setACL(acl);
  }
});
