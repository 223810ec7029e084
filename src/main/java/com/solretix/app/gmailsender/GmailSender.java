/*
 * Builds one authenticated mail session per instance from the SMTP setting and reuses it for every
 * sendMail. The constructor reads the property once, so the property must be set before the sender
 * is created. sendMail composes a MimeMessage and hands it to Transport.send, which connects and
 * logs in with the stored user and password.
 */
package com.solretix.app.gmailsender;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain-text mail through an SMTP server with the account's user and password. The server is the setting
 * "gmailsender.smtp" (host:port), by default the mail provider's, smtp.gmail.com:465 (SSL); on another port the
 * connection is upgraded with STARTTLS where the server offers it.
 */
public class GmailSender {

    private final Session session;

    public GmailSender(final String user, final String password) {
        String[] server = System.getProperty("gmailsender.smtp", "smtp.gmail.com:465").split(":");
        Properties props = new Properties();
        props.put("mail.smtp.host", server[0]);
        props.put("mail.smtp.port", server[1]);
        props.put("mail.smtp.auth", "true");
        // Only port 465 gets SSL from the start; any other port, such as 587 or 3025, uses
        // STARTTLS.
        if (server[1].equals("465")) {
            props.put("mail.smtp.ssl.enable", "true");
        } else {
            props.put("mail.smtp.starttls.enable", "true");
        }
        session = Session.getInstance(props, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // The anonymous authenticator keeps the credentials and gives them to the session
                // whenever it has to log in.
                return new PasswordAuthentication(user, password);
            }
        });
    }

    /** recipients: one or more addresses, separated by commas. */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        // Synchronized, so callers sharing one instance send one mail at a time.
        // InternetAddress.parse throws for a malformed recipient list, and Transport.send throws
        // when the connection or login fails; both errors reach the caller.
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject);
        message.setText(body);
        Transport.send(message);
    }
}
