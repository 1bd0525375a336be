/*
 * Decodes a scale packet body in big-endian order: version, flow number, raw weight, omega,
 * product id, one profile byte and a six-byte MAC. The profile byte, parsed by the inner
 * Message_Body_Profiles, supplies the decimal multiplier and unit that getWeightAndUnit and
 * getCalcWeight apply to the raw weight. When the product id is not 2, reading stops with
 * InvalidProtocolException before profile and MAC are touched, so those keep their earlier values.
 */
package com.fenlaria.scale.bluetooth.protocol.ts;

import com.fenlaria.scale.bluetooth.exception.InvalidProtocolException;
import com.fenlaria.scale.bluetooth.protocol.Readable;
import com.fenlaria.scale.utils.ByteArrayToString;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;

public class Message_Body implements Readable{

        /**
         * 协议版本号
         */
        private int version;

        /**
         * 发送流水号
         */
        private int flowNr;

        /**
         * 体脂秤体重值
         */
        private short weight;

        /**
         * 阻抗校正值
         */
        private short omega;

        /**
         * 产品编号
         */
        private short productId;

        private String mac;





        private Message_Body_Profiles profiles = new Message_Body_Profiles();

        @Override
        public void read(final byte[] bytes) throws Exception {
                // ByteBuffer reads big-endian by default, so bytes 0x13 0x88 give 5000.
                final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
                this.version = byteBuffer.get() & 0xff;
                this.flowNr = byteBuffer.get() & 0xff;
                // The cast undoes the mask, so weight keeps the 16 bits as a signed short; readers
                // re-apply & 0xffff, e.g. raw 0xC350 is stored as -15536 and read back as 50000.
                this.weight = (short) (byteBuffer.getShort() & 0xffff);
                this.omega = (short)(byteBuffer.getShort() & 0xffff);

                this.productId = (short)(byteBuffer.getShort() & 0xffff);
                if (productId != 2) {
                        throw new InvalidProtocolException("invalid product");
                }
                
                // A fresh profiles object per read, so no bits from an earlier packet remain.
                profiles = new Message_Body_Profiles();
                byte[] p = new byte[1];
                p[0] = byteBuffer.get();
                profiles.read(p);

                byte[] mac = new byte[6];
                byteBuffer.get(mac);
                this.mac = ByteArrayToString.byteToMac(mac, 0);
        }

        /**
         * Always prints two decimals whatever the decimal setting, e.g. raw 1234 with PLACE_ONE
         * gives 123.4, shown as "123.40" plus the unit's remark; a successful read must come
         * first, since the profile fields are null before that.
         */
        public String getWeightAndUnit() {
                final short weight = this.getWeight();
                final float scale = getProfiles().getMessage_decimal().getMatrix();
                final String unit = getProfiles().getMessage_unit().getRemark();
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                return decimalFormat.format((weight & 0xffff) * scale) + unit;
        }

        private static final String TAG ="Message_Body";

        public Message_Body_Profiles getProfiles() {
                return profiles;
        }

        public int getVersion() {
                return version;
        }


        public int getFlowNr() {
                return flowNr;
        }


        public short getWeight() {
                return weight;
        }

        /**
         * 已经标定的kg数
         */
        public float getCalcWeight() {
                // E.g. raw 1234 with PLACE_ONE gives 123.4 in the scale's unit, which
                // Message_Unit.toKg then converts.
                float scaleWeight = (weight & 0xffff) * getProfiles().message_decimal.getMatrix();
                return getProfiles().getMessage_unit().toKg(scaleWeight);
        }


        public short getOmega() {
                // Integer division truncates, e.g. 5234 becomes 523.
                return omega == 0 ? 0 :(short) (omega / 10);
        }

        public short getProductId() {
                return productId;
        }

        public String getMac() {
                return mac;
        }

        public class Message_Body_Profiles implements Readable {
                private Message_Device_Type message_device_type;

                private Message_Num_Type message_num_type;

                private Message_Unit message_unit;

                private Message_Decimal message_decimal;

                public Message_Device_Type getMessage_device_type() {
                        return message_device_type;
                }

                public Message_Num_Type getMessage_num_type() {
                        return message_num_type;
                }

                public Message_Unit getMessage_unit() {
                        return message_unit;
                }

                public Message_Decimal getMessage_decimal() {
                        return message_decimal;
                }

                /**
                 * True when bit 0 of the profile byte is 1.
                 */
                public boolean isLocked() {
                        return Message_Num_Type.NUM_LOCKED.equals(getMessage_num_type());
                }

                /**
                 * b:00 0 00 00 0
                 bit5     设备类型
                 bit1-2   小数点位数	0 小数点后保留一位
                                        1 小数点后保留零位
                                        2 小数点后保留两位
                 bit3-4   计量单位	0 斤
                                        1 kg
                                        2 lb
                 bit0     数值锁定位	0 表示未锁定称上的数值
                                        1 表示锁定称上的数值
                 */

                @Override
                public void read(byte[] bytes) throws Exception {
                        // E.g. 0x0B (0000 1011): bit 0 is 1, so locked; bits 1-2 are 1,
                        // PLACE_ZERO; bits 3-4 are 1; bit 5 is 0. Sign extension of a negative
                        // byte is harmless because each field is masked.
                        final byte profile = bytes[0];

                        this.message_num_type = Message_Num_Type.valueOf(profile & 0x01);

                        // A two-bit value of 3 makes Message_Decimal.valueOf throw, failing the
                        // whole read.
                        this.message_decimal = Message_Decimal.valueOf((profile >> 1) & 0x03);
                        this.message_unit = Message_Unit.valueOf((profile >> 3) & 0x03);
                        // Shift binds tighter than &, so this is (profile >> 5) & 1.
                        this.message_device_type = Message_Device_Type.valueOf(profile >> 5 & 0x1);

                        
                }
        }
}
