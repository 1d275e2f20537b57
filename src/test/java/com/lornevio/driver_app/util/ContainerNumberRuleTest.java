package com.lornevio.driver_app.util;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The container-number rule the container upload and sign screens check a typed number with (ISO 6346). */
@RunWith(RobolectricTestRunner.class)
public class ContainerNumberRuleTest {

    @Test
    public void checkDigitAndShape() {
        // valid: the check digit is the weighted sum of owner code and serial number mod 11 mod 10
        Assert.assertTrue(Validator.isContainerNo("CSQU3054383"));
        Assert.assertTrue(Validator.isValidContainerNo("csqu3054383"));
        Assert.assertTrue(Validator.isContainerNumber("TRKU4700194"));
        // a remainder of 10 gives the check digit 0
        Assert.assertTrue(Validator.isContainerNo("TRKU4700240"));
        // wrong check digit
        Assert.assertFalse(Validator.isContainerNo("CSQU3054384"));
        Assert.assertFalse(Validator.isValidContainerNo("TRKU4700190"));
        // wrong shape: too short, too long, digit in the owner code, letter in the serial number
        Assert.assertFalse(Validator.isContainerNo("CSQU305438"));
        Assert.assertFalse(Validator.isContainerNo("CSQU30543833"));
        Assert.assertFalse(Validator.isValidContainerNo("CSQ03054383"));
        Assert.assertFalse(Validator.isValidContainerNo("CSQU30543B3"));
    }
}
