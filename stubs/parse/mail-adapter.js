// Mail stand-in for parse-server (no mail service on this machine): each mail is appended to a file.
'use strict';
const fs = require('fs');
const path = require('path');

class MailAdapter {
  constructor(file) {
    this.file = file;
  }

  sendMail({ to, subject, text }) {
    fs.mkdirSync(path.dirname(this.file), { recursive: true });
    fs.appendFileSync(this.file, `To: ${to}\nSubject: ${subject}\n\n${text}\n\n`);
    return Promise.resolve();
  }
}

module.exports = MailAdapter;
