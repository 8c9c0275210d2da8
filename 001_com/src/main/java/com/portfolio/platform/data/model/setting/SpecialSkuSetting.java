/*
 * Maps a device to a special edition, either by its serial number's prefix or by its SKU string.
 * Each edition carries an AngleSubeye entry that holds three integer angles, one each for app,
 * call and SMS. The Companion lookups scan the enum in declaration order with case-insensitive
 * comparison and fall back to NONE when nothing matches.
 */
package com.portfolio.platform.data.model.setting;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.portfolio.platform.helper.DeviceHelper;

public final class SpecialSkuSetting {

    /**
     * Three integer angle values per edition, one each for app, call and SMS. NONE sets all three
     * to zero.
     */
    public enum AngleSubeye {
        NONE(0, 0, 0),
        MOVEMBER(113, 158, 202);
        private final int angleForApp;
        private final int angleForCall;

        private final int angleForSms;

        private AngleSubeye(int angleForApp, int angleForCall, int angleForSms) {
            this.angleForApp = angleForApp;
            this.angleForCall = angleForCall;
            this.angleForSms = angleForSms;
        }

        public final int getAngleForApp() {
            return this.angleForApp;
        }

        public final int getAngleForCall() {
            return this.angleForCall;
        }

        public final int getAngleForSms() {
            return this.angleForSms;
        }
    }

    public enum SpecialSku {

        NONE("NONE", AngleSubeye.NONE, ""),
        MOVEMBER("FTW1175", AngleSubeye.MOVEMBER, "W0FA01");

        // Declare Companion in SpecialSku Object as a Static Field
        public static final Companion Companion = new Companion(null);
        /**
         * Each edition keeps its SKU, its AngleSubeye entry and the serial prefix that
         * fromSerialNumber matches against.
         */
        private final AngleSubeye angleSubeye;
        private final String prefixSerialNumber;
        private final String sku;

        private SpecialSku(String sku, AngleSubeye angleSubeye, String prefixSerialNumber) {
            this.sku = sku;
            this.angleSubeye = angleSubeye;
            this.prefixSerialNumber = prefixSerialNumber;
        }

        public final AngleSubeye getAngleSubeye() {
            return this.angleSubeye;
        }

        public final String getPrefixSerialNumber() {
            return this.prefixSerialNumber;
        }

        public final String getSku() {
            return this.sku;
        }

        public static final class Companion {

            private Companion() {
            }

            /**
             * This extra constructor only delegates to the private one, so the static Companion
             * field can be built with a null marker.
             */
            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            /**
             * The serial is first reduced by DeviceHelper.Companion.getSerialPrefix, and the
             * result is compared with each edition's prefix ignoring case. For example, a serial
             * whose prefix is "w0fa01" yields MOVEMBER. The first match in declaration order wins.
             */
            public final SpecialSku fromSerialNumber(String serial) {
                Intrinsics.checkNotNullParameter(serial, "serial");
                for (SpecialSku item : SpecialSku.values()) {
                    if (StringsKt.equals(DeviceHelper.Companion.getSerialPrefix(serial), item.getPrefixSerialNumber(), true)) {
                        return item;
                    }
                }
                return SpecialSku.NONE;
            }

            /**
             * Matches the given SKU against each edition's sku ignoring case, so "ftw1175" returns
             * MOVEMBER. Any unmatched string returns NONE.
             */
            public final SpecialSku fromType(String sku) {
                Intrinsics.checkNotNullParameter(sku, "sku");
                for (SpecialSku item : SpecialSku.values()) {
                    if (StringsKt.equals(item.getSku(), sku, true)) {
                        return item;
                    }
                }
                return SpecialSku.NONE;
            }
        }
    }
}
