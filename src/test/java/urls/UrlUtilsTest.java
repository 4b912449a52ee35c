/*
 * Checks how UrlUtils.isUrl separates addresses from search text, which schemes
 * UrlUtils.isInternalUrl treats as internal, and the site keys made by UrlNormalizer.normalize and
 * UrlUtils.getFileName.
 */
package urls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.UrlNormalizer;

/** What the url editor takes for an address, and the per-site keys made from urls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlUtilsTest {

    @Test
    public void typedTextIsAnAddressOrASearch() {
        assertTrue(UrlUtils.isUrl("example.com"));
        // Spaces around the text are accepted, and an IP address with a port and a path counts as
        // an address.
        assertTrue(UrlUtils.isUrl(" https://example.com/a?b=c "));
        assertTrue(UrlUtils.isUrl("192.168.1.1:8080/x"));
        assertFalse(UrlUtils.isUrl("hello world"));
        // A bare host with no dot, such as localhost, is taken as a search, and null is rejected
        // rather than failing.
        assertFalse(UrlUtils.isUrl("localhost"));
        assertFalse(UrlUtils.isUrl(null));
        assertTrue(UrlUtils.isInternalUrl("about:blank"));
        assertTrue(UrlUtils.isInternalUrl("data:text/plain,hi"));
        assertFalse(UrlUtils.isInternalUrl("http://a.com"));
    }

    @Test
    public void siteKeys() {
        // normalize lowercases the host and drops a leading "www" and the path; text that does not
        // parse gives null.
        assertEquals("example.com", UrlNormalizer.normalize("https://WWW.Example.com/path"));
        assertNull(UrlNormalizer.normalize("not a url"));
        // getFileName keeps the full host, subdomain included, and gives null for about:blank,
        // which has no host.
        assertEquals("m.example.com", UrlUtils.getFileName("https://m.example.com/favicon.ico"));
        assertNull(UrlUtils.getFileName("about:blank"));
    }
}
