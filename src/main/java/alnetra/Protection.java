/*
 * Guards entry to the app with a stored password. On construction it reads the saved password from
 * Configuration and shows either a form to set a password and hint, or a form to enter the
 * password. commandAction drives every transition. The screens share the t1/t2 fields and command
 * fields, and each screen method replaces them, so the listener compares against whichever
 * commands the current screen created. A correct or newly set password raises the loading canvas
 * flags and returns to the displayable passed in. A forgotten password can be sent by SMS once the
 * stored hint is matched.
 */
package alnetra;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Configuration;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Protection implements CommandListener {

	public Form form;
	public TextField t1;
	public TextField t2;
	public Ticker t = new Ticker("We are providing security");
	public Command cmdLogin;
	public Command cmdExit;
	public Command cmdFor;
	public Command cmdSent;
	public Command cmdBack;

	public ChoiceGroup c1 = new ChoiceGroup("", ChoiceGroup.MULTIPLE);

	//configuration keys of the stored password and its hint
	private static String passwordText = "password";
	private static String hintText = "Hint";

	MIDlet midlet;
	Display display;
	Displayable displayable;
	/**
	 * Cached at construction. An empty value means no password is stored yet, and both the
	 * constructor and commandAction take that as set-mode.
	 */
	String password = "";

	public Protection(MIDlet mid, Display dis, Displayable displ) {
		midlet = mid;
		display = dis;
		displayable = displ;
		password = Configuration.Get(passwordText);

		if (password.length() == 0) {
			setPasswordScreen();
		} else {
			enterPasswordScreen();
		}
	}

	private void setPasswordScreen() {
		form = new Form("Set Password");
		t1 = new TextField("Password", "", 20, TextField.ANY);
		t2 = new TextField("Hint", "", 20, TextField.ANY);
		cmdLogin = new Command("Ok", Command.OK, 1);
		cmdExit = new Command("Exit", Command.BACK, 2);

		form.append(t1);
		form.append(t2);
		form.addCommand(cmdLogin);
		form.addCommand(cmdExit);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	private void enterPasswordScreen() {
		form = new Form("Enter Password");
		t1 = new TextField("Password", "", 20, TextField.ANY);
		cmdLogin = new Command("Ok", Command.OK, 1);
		cmdExit = new Command("Exit", Command.BACK, 2);
		cmdFor = new Command("Forget Password", Command.HELP, 3);
		form.append(t1);
		form.addCommand(cmdLogin);
		form.addCommand(cmdExit);
		// The forget option is offered only when a non-empty hint was saved, because recovery
		// compares the typed hint against it.
		if (Configuration.Get(hintText).length() > 0) {
			form.addCommand(cmdFor);
		}
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	private void forgetPasswordScreen() {
		form = new Form("Forget Password");
		t1 = new TextField("Hint", "", 20, TextField.ANY);
		t2 = new TextField("Phone Number", "", 20, TextField.NUMERIC);
		cmdSent = new Command("Send", Command.OK, 1);
		cmdBack = new Command("Back", Command.BACK, 2);

		form.append(t1);
		form.append(t2);
		form.addCommand(cmdSent);
		form.addCommand(cmdBack);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == cmdLogin) {
			if (password.length() == 0) {
				// Accepts only entries of four or more characters. The password and hint are saved
				// first, then both loading-canvas flags are raised before switching back to the
				// caller's screen.
				if (t1.getString().length() > 3) {
					Configuration.Set(passwordText, t1.getString());
					Configuration.Set(hintText, t2.getString());
					ApplicationMidlet.midlet.loadingCanvas.isShowImg = true;
					ApplicationMidlet.midlet.loadingCanvas.flag = true;
					display.setCurrent(displayable);
				} else {
					showAlert("Password should be atleast 3 character long");
				}
			} else {
				// The comparison ignores case, so typing "Abcd" passes when "abcd" is stored.
				if (t1.getString().equalsIgnoreCase(password)) {
					ApplicationMidlet.midlet.loadingCanvas.isShowImg = true;
					ApplicationMidlet.midlet.loadingCanvas.flag = true;
					display.setCurrent(displayable);
				} else {
					showAlert("Invalid Password");
				}
			}
		} else if (c == cmdExit) {
			midlet.notifyDestroyed();
		} else if (c == cmdFor) {
			forgetPasswordScreen();
		} else if (c == cmdSent) {
			// The typed hint must match the saved one, ignoring case. On a match, the cached
			// password itself becomes the SMS body sent to the typed number.
			if (Configuration.Get(hintText).equalsIgnoreCase(t1.getString())) {
				if (!SendSMS(t2.getString(), password)) {
					showAlert("SMS not sent");
				}
			} else {
				showAlert("Invalid Hint");
			}
		} else if (c == cmdBack) {
			// Back rebuilds whichever first screen applies, using the same empty-password test as
			// the constructor.
			if (password.length() == 0) {
				setPasswordScreen();
			} else {
				enterPasswordScreen();
			}
		}

	}

	private void showAlert(String message) {
		Alert alert = new Alert("Info");
		alert.setString(message);
		display.setCurrent(alert);
	}

	private boolean SendSMS(String sPhoneNo, String sMessage) {
		boolean result = true;
		MessageConnection conn = null;
		try {
			String addr = "sms://" + sPhoneNo;
			conn = (MessageConnection) Connector.open(addr);
			TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);

			msg.setPayloadText(sMessage);
			conn.send(msg);
		} catch (SecurityException se) {
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
			}
		}

		return result;

	}
}
