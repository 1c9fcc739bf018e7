/*
 * Checks that each octet field of IPAddressTextField rejects text that is not a whole number up to
 * 255, that toString joins the four fields with dots, and that validData holds once all four
 * octets are filled.
 */
package com.hp.Sentinalv0101.commonComponents;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IPAddressTextFieldTest
{
    @Test
    void octetsRefuseWhatIsNotANumberUpTo255SoValidDataNeverThrows()
    {
        IPAddressTextField ip = new IPAddressTextField();
        ip.textField1.setText("10");
        ip.textField2.setText("1.2");
        ip.textField3.setText("x");
        ip.textField4.setText("1234");
        assertEquals("10...", ip.toString());
        assertFalse(ip.validData());

        ip.textField2.setText("256");
        assertEquals("", ip.textField2.getText());
        ip.textField2.setText("255");
        ip.textField3.setText("0");
        ip.textField4.setText("7");
        assertTrue(ip.validData());
        assertEquals("10.255.0.7", ip.toString());
    }
}
