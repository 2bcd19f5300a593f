// The app's Parse backend on this machine: the real parse-server on PostgreSQL, with the app's
// application id and client key, its cloud code, an SMS-gateway and a mail stand-in (see README).
'use strict';
const express = require('express');
const path = require('path');

const env = process.env;
const LOG_DIR = env.STUBS_LOG_DIR || path.join(__dirname, '..', '..', 'target', 'stubs');
// parse-server starts its logger as it is loaded, in the folder this names
env.PARSE_SERVER_LOGS_FOLDER = LOG_DIR;
const { ParseServer } = require('parse-server');
const Parse = require('parse/node');
const MailAdapter = require('./mail-adapter');

const PORT = Number(env.PARSE_PORT || 1337);
const SERVER_URL = 'http://127.0.0.1:' + PORT + '/parse';
const MASTER_KEY = env.PARSE_MASTER_KEY || 'tedycab-master-key';

const MASTER_HEADERS = { 'X-Parse-Application-Id': 'YOUR_PARSE_APPLICATION_ID', 'X-Parse-Master-Key': MASTER_KEY, 'Content-Type': 'application/json' };

async function userWithEmail(email) {
  const response = await fetch(SERVER_URL + '/users?limit=1&where=' + encodeURIComponent(JSON.stringify({ email })), { headers: MASTER_HEADERS });
  return (await response.json()).results.length > 0;
}

async function main() {
  const server = new ParseServer({
    databaseURI: env.PARSE_DATABASE_URI || 'postgres://tedycab:tedycab@127.0.0.1:5432/tedycab',
    appId: 'YOUR_PARSE_APPLICATION_ID',
    clientKey: 'YOUR_PARSE_CLIENT_KEY',
    masterKey: MASTER_KEY,
    masterKeyIps: ['127.0.0.1', '::1'],
    serverURL: SERVER_URL,
    publicServerURL: SERVER_URL,
    appName: 'TedyCab',
    cloud: path.join(__dirname, 'cloud', 'main.js'),
    allowClientClassCreation: true,
    verifyUserEmails: false,
    emailAdapter: new MailAdapter(path.join(LOG_DIR, 'mail.log')),
  });
  await server.start();

  const app = express();
  // The app tells an unknown email from other errors by code 205 (EMAIL_NOT_FOUND)
  app.post('/parse/requestPasswordReset', express.json({ type: () => true }), async (req, res, next) => {
    const email = req.body && req.body.email;
    if (typeof email === 'string' && !(await userWithEmail(email))) {
      res.status(400).json({ code: Parse.Error.EMAIL_NOT_FOUND, error: 'No user found with email ' + email });
      return;
    }
    next();
  });
  app.use('/parse', server.app);
  app.listen(PORT, '127.0.0.1', async () => {
    // The taxi API key that the app reads from Parse Config
    const response = await fetch(SERVER_URL + '/config', {
      method: 'PUT',
      headers: MASTER_HEADERS,
      body: JSON.stringify({ params: { api_key_prod: env.TAXI_API_CUSTOMER_KEY || 'tedycab-customer-key' } }),
    });
    console.log('parse-server on ' + PORT + (response.ok ? '' : ', config not saved: ' + (await response.text())));
  });
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
