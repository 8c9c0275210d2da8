/*
 * Pairs each special product SKU with a serial-number prefix and an AngleSubeye set of three
 * angles for app, call and SMS. Callers find a SKU either from its SKU string via fromType or from
 * a device serial via fromSerialNumber. Both lookups fall back to NONE when nothing matches.
 */
package com.portfolio.platform.data;

import com.portfolio.platform.helper.DeviceHelper;

public class SpecialSkuSetting {
    /**
     * Each constant holds three ints, passed to the constructor in the order app, call, SMS; NONE
     * has all three at 0.
     */
    public enum AngleSubeye {
        NONE(0, 0, 0),
        MOVEMBER(113, 158, 202);

        private int angleForApp;
        private int angleForCall;
        private int angleForSms;

        private AngleSubeye(int appAngle, int callAngle, int smsAngle) {
            this.angleForApp = appAngle;
            this.angleForCall = callAngle;
            this.angleForSms = smsAngle;
        }

        public int getAngleForApp() {
            return this.angleForApp;
        }

        public int getAngleForCall() {
            return this.angleForCall;
        }

        public int getAngleForSms() {
            return this.angleForSms;
        }
    }

    public enum SpecialSku {
        NONE("NONE", AngleSubeye.NONE, ""),
        MOVEMBER("FTW1175", AngleSubeye.MOVEMBER, "W0FA01");

        private AngleSubeye angleSubeye;
        private String prefixSerialNumber;
        private String sku;

        private SpecialSku(String sku, AngleSubeye angleSubeye, String prefixSerialNumber) {
            this.sku = sku;
            this.angleSubeye = angleSubeye;
            this.prefixSerialNumber = prefixSerialNumber;
        }

        public String getSku() {
            return this.sku;
        }

        public String getPrefixSerialNumber() {
            return this.prefixSerialNumber;
        }

        public AngleSubeye getAngleSubeye() {
            return this.angleSubeye;
        }

        /**
         * Scans values() in declaration order and returns the first whose sku equals the argument
         * ignoring case, so "ftw1175" gives MOVEMBER; a null or unknown argument matches nothing
         * and yields NONE.
         */
        public static SpecialSku fromType(String sku) {
            SpecialSku[] skus = values();
            int count = skus.length;

            for(int i = 0; i < count; ++i) {
                SpecialSku skuType = skus[i];
                if(skuType.getSku().equalsIgnoreCase(sku)) {
                    return skuType;
                }
            }

            return NONE;
        }

        /**
         * Calls DeviceHelper.Companion.getSerialPrefix once per constant and compares the result,
         * ignoring case, with each prefixSerialNumber in declaration order; the first match wins,
         * else NONE.
         */
        public static SpecialSku fromSerialNumber(String serial) {
            SpecialSku[] skus = values();
            int count = skus.length;

            for(int i = 0; i < count; ++i) {
                SpecialSku skuType = skus[i];
                if(DeviceHelper.Companion.getSerialPrefix(serial).equalsIgnoreCase(skuType.getPrefixSerialNumber())) {
                    return skuType;
                }
            }

            return NONE;
        }
    }
}
