package com.jalralor.service.api.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * AddressFormat - builds a formatted address from its parts according to an
 * 'addressFormat' format string. The 'addressFormat' format string indicates
 * what elements of the Address are present and the delimiters between them.
 * If no format string is given, a default one is used.
* <br/><br/>
*  An example addressFormat string:
* <br/><br/>
*  "{name}\n{address1}\n{address2}\n{address3}\n{address4}\n{city}, {state} {postalCode}\n{country}"
* <br/><br/>
 */
public class AddressFormat {

    /*

    FORMAT ELEMENT / DELIMITING CHARACTERS:

    {name} is a recipient name or a company name

    {address1} is first line of address

    {address2} is second line of address

    {address3} is third line of address

    {address4} is fourth line of address

    {city} is city of address

    {state} is state of address

    {postalCode} is postal code of address

    {country} is country of address

    '\n' is line terminator (an escaped "\\n" sequence is converted to it)

    ' ' is whitespace (single blank)

     '-' is hyphen

     ',' is a Comma

    NOTES:

    1. An element is output only if it has a non-blank value.

    2. A delimiter is output only if the element directly following it has a non-blank value.
*/

    /* information to build the address */
    private String _name;
    private String _address1;
    private String _address2;
    private String _address3;
    private String _address4;
    private String _city;
    private String _state;
    private String _postalCode;
    private String _country;
    private String _addressFormat;

    /**
     * With city "Austin", state "TX" and postal code "78701" set and every other field blank, this
     * default gives "\nAustin,TX 78701". The line break before city is kept because only city is
     * checked for it.
     */
    private static final String _defaultAddressFormat = "{name}\n{address1}\n{address2}\n{address3}\n{address4}\n{city},{state} {postalCode}\n{country}";
    /**
     * This is read as a set of single characters: newline, comma, space, apostrophe and hyphen.
     * Repeated characters change nothing. An apostrophe in a format becomes its own token, and
     * format matches it to no branch, so it is dropped.
     */
    private static final String _delimiters = "\n, \' \', - , ,";

    private  static final String  NEW_LINE = "\n";
    private  static final String  HYPHEN = "-";   //hyphen special character
    private  static final String  COMMA = ",";
    private  static final String  SPACE = " ";
    private  static final String  HTML_SPACE = "&nbsp;";
    private  static final String  HTML_NEW_LINE = "<br/>";

    private static final String ADDRESS_FORMAT_NAME = "{name}";
    private static final String ADDRESS_FORMAT_ADDRESS1 = "{address1}";
    private static final String ADDRESS_FORMAT_ADDRESS2 = "{address2}";
    private static final String ADDRESS_FORMAT_ADDRESS3 = "{address3}";
    private static final String ADDRESS_FORMAT_ADDRESS4 = "{address4}";
    private static final String ADDRESS_FORMAT_CITY = "{city}";
    private static final String ADDRESS_FORMAT_STATE = "{state}";
    private static final String ADDRESS_FORMAT_POSTAL_CODE = "{postalCode}";
    private static final String ADDRESS_FORMAT_COUNTRY = "{country}";

    /**
     * Gets the name.
     * The name could a company name or it for recipient itself
     * @return   the recipient or company name value
     */

    public String getName() {
        return _name;
    }

    /**
     * Sets the name.
     * The name could a company name or it for recipient itself.
     * @param pName    the recipient or company name value
     */
    public void setName(String pName){
        _name = pName;
    }

    /**
     * Gets address value for line 1.
     *
     * @return   the line address value
     */
    public String getAddress1() {
        return _address1;
    }

    /**
     * Sets address value for line 1.
     *
     * @param pAddress1    the line 1 address value
     */
    public void setAddress1(String pAddress1) {
        _address1 = pAddress1;
    }

    /**
     * Gets address value for line 2.
     *
     * @return   the line 2 address value
     */
    public String getAddress2() {
        return _address2;
    }

    /**
     * Sets address value for line 2.
     *
     * @param pAddress2    the line 2 address value
     */
    public void setAddress2(String pAddress2) {
        _address2 = pAddress2;
    }

    /**
     * Gets address value for line 3.
     *
     * @return   the line 3 address value
     */
    public String getAddress3() {
        return _address3;
    }

    /**
     * Sets address value for line 3.
     *
     * @param pAddress3    the line 3 address value
     */
    public void setAddress3(String pAddress3){
        _address3 = pAddress3;
    }

    /**
     * Gets address value for line 4.
     *
     * @return   the line 4 address value
     */
    public String getAddress4() {
        return _address4;
    }

    /**
     * Sets address value for line 4.
     *
      * @param pAddress4    the line 4 address value
     */
    public void setAddress4(String pAddress4) {
        _address4 = pAddress4;
    }

    /**
     * Gets city value.
     *
     * @return   the city value
     */
    public String getCity() {
        return _city;
    }

    /**
     * Sets city value.
     *
     * @param pCity    the city value
     */
    public void setCity(String pCity) {
        _city = pCity;
    }

    /**
     * Gets state value.
     *
     * @return   the state value
     */
    public String getState() {
        return _state;
    }

    /**
     * Sets state.
     *
     * @param pState    the state value
     */
    public void setState(String pState) {
        _state = pState;
    }

   /**
     * Gets postal code value.
     *
     * @return   the postal code value
     */
    public String getPostalCode() {
        return _postalCode;
    }

    /**
     * Sets postal code value.
     *
     * @param pPostalCode    the postal code value
     */
    public void setPostalCode(String pPostalCode) {
        _postalCode = pPostalCode;
    }

    /**
     * Gets address format.
     *
     * @return   the address format
     */
    public String getAddressFormat() {
        return _addressFormat;
    }

    /**
     * Sets address format.
     *
     * @param pAddressFormat    the address format
     */
    public void setAddressFormat(String pAddressFormat) {
        _addressFormat = pAddressFormat;
    }

    /**
     * Gets country value.
     *
     * @return   the country value
     */
    public String getCountry() {
        return _country;
    }

    /**
     * Sets country value.
     *
     * @param pCountry    the country value
     */
    public void setCountry(String pCountry) {
        _country = pCountry;
    }

    /**
     * Any argument may be null. A null value is treated as blank, and a null format selects the
     * default when formatting.
     */
    public AddressFormat(String pName, String pAddress1, String pAddress2, String pAddress3, String pAddress4,
                         String pCity,  String pState, String pPostalCode, String pCountry, String pAddressFormat) {
        _name = pName;
        _address1 = pAddress1;
        _address2 = pAddress2;
        _address3 = pAddress3;
        _address4 = pAddress4;
        _city = pCity;
        _state = pState;
        _postalCode = pPostalCode;
        _country = pCountry;
        _addressFormat = pAddressFormat;
    }

    /**
     * Gets tokens.
     *
     * @return   the tokens
     */
    private ArrayList<String> getTokens() {

        /* if we don't have a addressFormat format then use the default */
        if (getAddressFormat() == null) {
            // The default or converted format is stored back into the field. After the first
            // format call, getAddressFormat returns that stored string and never null.
            setAddressFormat(AddressFormat.getDefaultAddressFormat());
        } else {
            //converts java escaped character sequences i.e. '\\n' to '\n'
            setAddressFormat(convertLineTerminators(getAddressFormat()));
        }

        // Passing true makes every delimiter character its own token. So "{city},{state}
        // {postalCode}" splits into "{city}", ",", "{state}", " " and "{postalCode}". Text between
        // delimiters stays whole as one token.
        StringTokenizer st = new StringTokenizer(getAddressFormat(), getDelimiters(), true);
        ArrayList<String> tokens = new ArrayList<String>();
        while (st.hasMoreTokens()) {
            tokens.add(st.nextToken());
        }

        return tokens;
    }

    /**
     * Gets default address format.
     *
     * @return   the default address format
     */
    private static String getDefaultAddressFormat() {
        return AddressFormat._defaultAddressFormat;
    }

    /**
     * Gets delimiters.
     *
     * @return   String with delimiters.
     */
    private static String getDelimiters() {
        return AddressFormat._delimiters;
    }

    /**
     * Formats as html.
     *
     * @return   String with formatted as HTML nbsp value.
     */
    public String formatAsHTML() {
        return this.format(true);
    }

    /**
     * Formats as a a string.
     * @return   String with formatted as simple text.
     */
    public String formatAsString() {
        return this.format(false);
    }

    /**
     * Formats data based on addressFormat.
     *
     * @param isHTML whether to use HTML separators
     * @return   the string
     */
    private String format(boolean isHTML) {

        StringBuffer addressBuffer = new StringBuffer();
        ArrayList<String> tokens = this.getTokens();

        //space separator for the chosen output type
        String spaceTmp;
        // HTML output changes spaces and line breaks, and escapes markup characters in element
        // values. Commas and hyphens are written unchanged.
        if(isHTML)
          spaceTmp =  AddressFormat.HTML_SPACE;
        else
           spaceTmp =  AddressFormat.SPACE;

        // Each delimiter looks only at the very next token, so a delimiter followed by another
        // delimiter is always dropped. In "{city}, {state}" the comma sees the space token and is
        // lost, giving "Austin TX", while "{city},{state}" gives "Austin,TX". A blank element
        // before a delimiter does not suppress that delimiter.
        for (int token = 0; token < tokens.size(); token++) {
            // Token text that matches no element or delimiter, such as "{zip}" or literal words,
            // falls through every branch and is left out. Values are appended untrimmed (escaped for
            // HTML); trim only decides whether they count as blank.
            if(AddressFormat.ADDRESS_FORMAT_NAME.equals(tokens.get(token))) {
                //format name
                if(this.getName() != null && this.getName().trim().length() > 0)
                    addressBuffer.append(escapeIfHTML(this.getName(), isHTML));
            } else if(AddressFormat.ADDRESS_FORMAT_ADDRESS1.equals(tokens.get(token))) {
                //format address1
                if(this.getAddress1() != null && this.getAddress1().trim().length() > 0)
                    addressBuffer.append(escapeIfHTML(this.getAddress1(), isHTML));
            } else if(AddressFormat.ADDRESS_FORMAT_ADDRESS2.equals(tokens.get(token))) {
                //format address2
                if(this.getAddress2() != null && this.getAddress2().trim().length() > 0)
                    addressBuffer.append(escapeIfHTML(this.getAddress2(), isHTML));
            } else if(AddressFormat.ADDRESS_FORMAT_ADDRESS3.equals(tokens.get(token))) {
                //format address3
                if(this.getAddress3() != null && this.getAddress3().trim().length() > 0)
                    addressBuffer.append(escapeIfHTML(this.getAddress3(), isHTML));
            } else if(AddressFormat.ADDRESS_FORMAT_ADDRESS4.equals(tokens.get(token))) {
                //format address4
                if(this.getAddress4() != null && this.getAddress4().trim().length() > 0)
                    addressBuffer.append(escapeIfHTML(this.getAddress4(), isHTML));
            } else if(AddressFormat.ADDRESS_FORMAT_CITY.equals(tokens.get(token))) {
                //format city
                if(this.getCity() != null && this.getCity().trim().length() > 0)
                    addressBuffer.append(escapeIfHTML(this.getCity(), isHTML));
            } else if(AddressFormat.ADDRESS_FORMAT_STATE.equals(tokens.get(token))) {
                //format state
                if(this.getState() != null && this.getState().trim().length() > 0)
                    addressBuffer.append(escapeIfHTML(this.getState(), isHTML));
            } else if(AddressFormat.ADDRESS_FORMAT_POSTAL_CODE.equals(tokens.get(token))) {
                //format postalCode
                if(this.getPostalCode() != null && this.getPostalCode().trim().length() > 0)
                    addressBuffer.append(escapeIfHTML(this.getPostalCode(), isHTML));
            } else if(AddressFormat.ADDRESS_FORMAT_COUNTRY.equals(tokens.get(token))) {
                //format country
                if(this.getCountry() != null && this.getCountry().trim().length() > 0)
                    addressBuffer.append(escapeIfHTML(this.getCountry(), isHTML));
            } else if(AddressFormat.SPACE.equals(tokens.get(token))) {
                //format space
                if(token + 1 < tokens.size() && this.hasNextAddress(tokens.get(token + 1)))
                    addressBuffer.append(spaceTmp);
            } else if(AddressFormat.NEW_LINE.equals(tokens.get(token))) {
                //format new line
                if(token + 1 < tokens.size() && this.hasNextAddress(tokens.get(token + 1))) {
                   // A line break is written only when the element right after it has a value, so
                   // blank address lines collapse instead of leaving empty lines.
                   if(isHTML)
                    addressBuffer.append(AddressFormat.HTML_NEW_LINE);
                   else
                    addressBuffer.append(AddressFormat.NEW_LINE);
                }
            } else if(AddressFormat.COMMA.equals(tokens.get(token))) {
                //format comma
                if(token + 1 < tokens.size() && this.hasNextAddress(tokens.get(token + 1)))
                    addressBuffer.append(AddressFormat.COMMA);
            } else if(AddressFormat.HYPHEN.equals(tokens.get(token))) {
                //format hyphen
                if(token + 1 < tokens.size() && this.hasNextAddress(tokens.get(token + 1)))
                    addressBuffer.append(AddressFormat.HYPHEN);
            }

        }
        return addressBuffer.toString();
    }
    /**
     * Escapes the HTML markup characters of an element value when formatting as HTML.
     *
     * @param pValue the element value
     * @param isHTML whether the output is HTML
     * @return the value, escaped for HTML output
     */
    private static String escapeIfHTML(String pValue, boolean isHTML) {
        if(!isHTML)
            return pValue;
        return pValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                     .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Replaces each escaped "\\n" sequence in the format with a "\n" line terminator.
     *
     * @param addressFormat the address format
     * @return the converted address format
     */
    private static String convertLineTerminators(String addressFormat) {
        StringBuffer sb = new StringBuffer(80);
        int oldindex = 0;
        int newindex;

        // Each two-character backslash-n pair becomes one newline, and oldindex skips both
        // characters. A format holding a literal backslash and n between "{city}" and "{country}"
        // ends up with a real line break there. Text with no such pair is copied unchanged.
        while ((newindex = addressFormat.indexOf("\\n", oldindex)) != -1) {
            sb.append(addressFormat.substring(oldindex, newindex));
            oldindex = newindex + 2;
            sb.append(NEW_LINE);
        }
        sb.append(addressFormat.substring(oldindex));
        return sb.toString();
    }

    /**
     * Checks if the given format element has a non-blank value.
     *
     * @param nextAddress the format element token
     * @return boolean
     */
    private boolean hasNextAddress(String nextAddress) {

        // This must apply the same non-null, non-blank test that format uses before appending.
        // Otherwise a delimiter could be written before an element that prints nothing. Only
        // element tokens can return true; delimiters and unknown tokens give false.
        if(AddressFormat.ADDRESS_FORMAT_NAME.equals(nextAddress)) {
            //format name
            if(this.getName() != null && this.getName().trim().length() > 0)
                return true;
         } else if(AddressFormat.ADDRESS_FORMAT_ADDRESS1.equals(nextAddress)) {
            //format address1
            if(this.getAddress1() != null && this.getAddress1().trim().length() > 0)
                return true;
         } else if(AddressFormat.ADDRESS_FORMAT_ADDRESS2.equals(nextAddress)) {
            //format address2
            if(this.getAddress2() != null && this.getAddress2().trim().length() > 0)
                return true;
         } else if(AddressFormat.ADDRESS_FORMAT_ADDRESS3.equals(nextAddress)) {
            //format address3
             if(this.getAddress3() != null && this.getAddress3().trim().length() > 0)
                 return true;
         } else if(AddressFormat.ADDRESS_FORMAT_ADDRESS4.equals(nextAddress)) {
            //format address4
             if(this.getAddress4() != null && this.getAddress4().trim().length() > 0)
                 return true;
         } else if(AddressFormat.ADDRESS_FORMAT_CITY.equals(nextAddress)) {
            //format city
             if(this.getCity() != null && this.getCity().trim().length() > 0)
                 return true;
         } else if(AddressFormat.ADDRESS_FORMAT_STATE.equals(nextAddress)) {
            //format state
             if(this.getState() != null && this.getState().trim().length() > 0)
                 return true;
         } else if(AddressFormat.ADDRESS_FORMAT_POSTAL_CODE.equals(nextAddress)) {
            //format postal code
             if(this.getPostalCode() != null && this.getPostalCode().trim().length() > 0)
                 return true;
         } else if(AddressFormat.ADDRESS_FORMAT_COUNTRY.equals(nextAddress)){
             //format country
             if(this.getCountry() != null && this.getCountry().trim().length() > 0)
                 return true;
         }
        return false;
    }
}
