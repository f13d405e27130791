/*
 * Sends a POST to the URL held in ConfigValue.OnOffPath and returns the response body as trimmed
 * text; instanse lazily creates one shared object and hands it out on every call.
 */
package MelnoVio;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost {

    private static HTTPPost httpPost;

    public static HTTPPost instanse() {
        if (httpPost == null) {
            httpPost = new HTTPPost();
        }
        return httpPost;
    }

    // posts to the on/off server and returns the text of its answer
    public String HttpByPost() throws Exception {
        HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.OnOffPath);
        try {
            connection.setRequestMethod(HttpConnection.POST);
            InputStream in = connection.openInputStream();
            StringBuffer answer = new StringBuffer();
            int ch;
            while ((ch = in.read()) != -1) {
                // Each byte becomes one char, so the answer is read as single-byte text; trimming
                // then drops surrounding whitespace such as a trailing newline.
                answer.append((char) ch);
            }
            in.close();
            return answer.toString().trim();
        } finally {
            // Runs whether reading succeeded or threw; an exception still reaches the caller.
            connection.close();
        }
    }
}
