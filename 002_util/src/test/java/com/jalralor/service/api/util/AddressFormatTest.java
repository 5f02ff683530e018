/*
 * Checks AddressFormat's text and HTML output for one fixed address, varying only the state and
 * the format pattern.
 */
package com.jalralor.service.api.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AddressFormatTest {

    /**
     * Two of the positional fields are null and one is a single space; the expected default output
     * leaves all three out.
     */
    private static AddressFormat address(String pState, String pAddressFormat) {
        return new AddressFormat("Jane Doe", "1 Main St", null, " ", null,
                                 "Austin", pState, "78701", "USA", pAddressFormat);
    }

    @Test
    public void formatAsStringUsesDefaultFormatWhenNoneIsSet() {
        assertEquals("Jane Doe\n1 Main St\nAustin,TX 78701\nUSA", address("TX", null).formatAsString());
    }

    @Test
    public void formatAsStringConvertsEscapedLineTerminator() {
        // The Java literal holds a backslash followed by n, and the expected output holds a real
        // newline.
        assertEquals("Jane Doe\nAustin-78701", address("TX", "{name}\\n{city}-{postalCode}").formatAsString());
    }

    @Test
    public void blankElementDropsWithDelimiterBeforeIt() {
        // A state of only spaces counts as blank, so ",{state}" drops together with its comma.
        assertEquals("Austin 78701", address("  ", "{city},{state} {postalCode}").formatAsString());
    }

    @Test
    public void formatAsHTMLReplacesSpacesAndLineBreaks() {
        // The spaces inside values stay, but the space between TX and 78701 becomes &nbsp;.
        assertEquals("Jane Doe<br/>1 Main St<br/>Austin,TX&nbsp;78701<br/>USA", address("TX", null).formatAsHTML());
    }

    @Test
    public void formatAsHTMLEscapesMarkupInValues() {
        AddressFormat address = new AddressFormat("<b>Jo's</b> & \"Co\"", null, null, null, null,
                                                  null, null, null, null, "{name}");
        // All five markup characters are escaped in HTML, while formatAsString below returns them
        // unchanged.
        assertEquals("&lt;b&gt;Jo&#39;s&lt;/b&gt; &amp; &quot;Co&quot;", address.formatAsHTML());
        assertEquals("<b>Jo's</b> & \"Co\"", address.formatAsString());
    }
}
