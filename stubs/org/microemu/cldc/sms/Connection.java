/*
 * Stand-in for the SMS network: microemu-jsr-120's own org.microemu.cldc.sms.Connection
 * opens nothing. This class comes ahead of it on the class path; MicroEmulator's Connector
 * opens "sms://" addresses with it. A sent text message is printed as one line,
 * "SMS to ADDRESS: TEXT", in place of going out.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection conn = new Connection();
        conn.address = name.substring("sms://".length());
        return conn;
    }

    public Message newMessage(String type) {
        return new SmsTextMessage();
    }

    public Message newMessage(String type, String address) {
        return new SmsTextMessage();
    }

    public void send(Message msg) throws IOException {
        System.out.println("SMS to " + address + ": " + ((TextMessage) msg).getPayloadText());
    }

    public int numberOfSegments(Message msg) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("the SMS stand-in receives nothing");
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    private static class SmsTextMessage implements TextMessage {

        private String text;

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }

        public String getAddress() {
            return null;
        }

        public Date getTimestamp() {
            return null;
        }

        public void setAddress(String address) {
        }
    }
}
