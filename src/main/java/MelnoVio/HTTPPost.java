/*
 * Sends one form-encoded POST with the app's SMID and ZID to the address in ConfigValue.WwwPath
 * and returns the reply as text. Callers reach it through a single instance that is made on first
 * use.
 */
package MelnoVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost
{
	private static HTTPPost httpPost;

	private HTTPPost()
	{
	}

	public static HTTPPost instance()
	{
		if (httpPost == null)
			httpPost = new HTTPPost();
		return httpPost;
	}

	// posts the app's SMID and ZID to the WWWD address and returns the reply's text
	public String HttpByPost() throws IOException
	{
		HttpConnection conn = null;
		InputStream is = null;
		OutputStream os = null;
		StringBuffer reply = new StringBuffer();
		try
		{
			conn = (HttpConnection) Connector.open(ConfigValue.WwwPath);
			// The method and headers go in before the output stream is opened, because an
			// HttpConnection accepts them only while it is still in its setup state.
			conn.setRequestMethod(HttpConnection.POST);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			byte[] data = ("SMID=" + ConfigValue.SmId + "&ZID=" + ConfigValue.Zid).getBytes();
			os = conn.openOutputStream();
			os.write(data);
			os.close();
			is = conn.openInputStream();
			int ch;
			while ((ch = is.read()) != -1)
				reply.append((char) ch);
		}
		finally
		{
			if (os != null)
				os.close();
			if (is != null)
				is.close();
			if (conn != null)
				conn.close();
		}
		// trim drops surrounding whitespace, so a reply of "Yes\n" reads as "Yes".
		return reply.toString().trim();
	}
}
