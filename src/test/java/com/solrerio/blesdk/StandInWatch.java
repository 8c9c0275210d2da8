package com.solrerio.blesdk;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.solrerio.blesdk.adapter.BluetoothLeAdapter;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode;
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode;
import com.solrerio.blesdk.device.logic.request.code.FileControlStatusCode;
import com.solrerio.blesdk.obfuscated.BleConstants;
import com.solrerio.crypto.EllipticCurveKeyPair;

import cloudapi.CloudApiServer;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Cipher;

/**
 * Test stand-in for the watch (a device: not rebuilt). Under Robolectric it takes the place of the
 * watch's radio side: it advertises like the watch, accepts the GATT connection, offers the device
 * information and custom services, and answers each request that the SDK writes with the frame that
 * the SDK's own response parsers read (device config on DC, file control on FTC, file data on FTD);
 * it holds the files put to it and serves them back (list, get). Its firmware has no key exchange:
 * it refuses authentication requests, as such a watch does, unless it is made with one
 * (exchangesKeys), a later firmware that gives its device information, with the device configs
 * that it takes, as a file. It keeps what it received for the tests.
 */
public final class StandInWatch {
    public final String serial;
    public final String mac;
    /** False: the watch is out of reach, a connection to it never comes up. */
    public boolean inRange = true;
    /** True: one byte of the next file data that comes is changed on the way. */
    public boolean garbleNextData;
    /** True: it refuses each file put (SIZE_OVER_LIMIT), as a watch that rejects the write. */
    public boolean refusesFiles;
    /**
     * True: its firmware exchanges keys: its factory key (the one the cloud stand-in keeps for its
     * serial) checks the phone through the server, then both make a secret key over X25519.
     */
    public boolean exchangesKeys;
    /** The secret key that it made with the phone, or null. */
    public byte[] secretKey;
    /** Its model number in its device information: a Diana's unless set before it connects (a hybrid's is HW.0.0). */
    public String model = "DN.1.0";
    /**
     * Its firmware (software revision), set before it connects: at 4.0 (as a firmware that exchanges
     * keys is) it gives its device information as a file, which names the settings it takes; the SDK
     * sends a watch only the settings named.
     */
    public String softwareRevision = "1.0";
    /** Every write the SDK made, as "CHARACTERISTIC hex". */
    public final List<String> writes = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback sdk;
    private BluetoothGattService custom;
    private int[] connectionParameters = {12, 0, 600};
    private final Map<Short, byte[]> partial = new HashMap<>();
    private final Map<Short, byte[]> files = new HashMap<>();
    private short putHandle;
    private int putOffset;
    private int putEnd;
    private byte[] phoneRandom;
    private byte[] watchRandom;

    /**
     * The SDK's BluetoothLeAdapter keeps the default adapter of its first use, while Robolectric gives each
     * test a new one: the watch is reached through the one the SDK holds. The SDK also keeps each device
     * it made by serial and MAC, so each test takes a watch of its own serial and MAC.
     */
    private final BluetoothAdapter adapter;

    public StandInWatch(String serial, String mac) {
        try {
            Field field = BluetoothLeAdapter.class.getDeclaredField("bluetoothAdapter");
            field.setAccessible(true);
            adapter = (BluetoothAdapter) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        this.serial = serial;
        this.mac = mac;
        shadowOf(adapter).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(serial);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /**
     * Sends one advertisement to each scan running: its custom service (128-bit, as the SDK's parser
     * reads it) and its serial. (Robolectric's scanner hands stored results only to scans with filters.)
     */
    public void advertise(int rssi) {
        ScanResult result = advertisement(rssi);
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(adapter.getBluetoothLeScanner()).getActiveScans()) {
            scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The phone's Bluetooth fails each scan running with that error code, and keeps none of them. */
    public void failScans(int errorCode) {
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(adapter.getBluetoothLeScanner()).getActiveScans()) {
            adapter.getBluetoothLeScanner().stopScan(scan.scanCallback());
            scan.scanCallback().onScanFailed(errorCode);
        }
    }

    private ScanResult advertisement(int rssi) {
        ByteBuffer uuid = ByteBuffer.allocate(16).putLong(BleConstants.INSTANCE.getCustomServiceUuid().getMostSignificantBits())
                .putLong(BleConstants.INSTANCE.getCustomServiceUuid().getLeastSignificantBits());
        // AD entries (length, type, data): the complete 128-bit service list, then manufacturer data:
        // a 2-byte prefix and the 10-character serial
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(17);
        adv.write(0x07);
        adv.write(uuid.array(), 0, 16);
        adv.write(13);
        adv.write(0xFF);
        adv.write(0);
        adv.write(0);
        byte[] serialBytes = serial.getBytes(StandardCharsets.US_ASCII);
        adv.write(serialBytes, 0, serialBytes.length);
        return new ScanResult(device, ScanRecord.parseFromBytes(adv.toByteArray()), rssi, 0L);
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        sdk = shadow.getGattCallback();
        BluetoothGattService info = new BluetoothGattService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        String[] values = {serial, "DN1.0.2.3r", model, exchangesKeys ? "4.0" : softwareRevision};
        if (values[3].equals("4.0")) {
            files.put((short) 0x0B00, deviceInfoFile(values));
        }
        CharacteristicId[] ids = {CharacteristicId.SERIAL_NUMBER, CharacteristicId.FIRMWARE_VERSION,
                CharacteristicId.MODEL_NUMBER, CharacteristicId.SOFTWARE_REVISION};
        for (int i = 0; i < ids.length; i++) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(ids[i].getUuid(),
                    BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
            c.setValue(values[i].getBytes(StandardCharsets.US_ASCII));
            info.addCharacteristic(c);
        }
        custom = new BluetoothGattService(BleConstants.INSTANCE.getCustomServiceUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (CharacteristicId id : new CharacteristicId[]{CharacteristicId.DC, CharacteristicId.FTC, CharacteristicId.FTD,
                CharacteristicId.FTD_1, CharacteristicId.AUTHENTICATION, CharacteristicId.ASYNC}) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(id.getUuid(),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            c.addDescriptor(new BluetoothGattDescriptor(BleConstants.INSTANCE.getClientCharacteristicConfigDescriptorUuid(),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            custom.addCharacteristic(c);
            shadow.allowCharacteristicNotification(c);
        }
        shadow.addDiscoverableService(info);
        shadow.addDiscoverableService(custom);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                sdk.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                sdk.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                sdk.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                sdk.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                sdk.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                sdk.onReadRemoteRssi(g, rssi, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] data = c.getValue().clone();
                // a watch with no key exchange: its firmware refuses authentication requests
                boolean refused = GattCharacteristic.fromUuid(c.getUuid()) == CharacteristicId.AUTHENTICATION && !exchangesKeys;
                sdk.onCharacteristicWrite(g, c, refused ? BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED : status);
                received(GattCharacteristic.fromUuid(c.getUuid()), data);
            }
        });
        if (inRange) {
            handler.post(() -> shadow.notifyConnection(mac));
        }
    }

    private void received(CharacteristicId id, byte[] data) {
        writes.add(id + " " + hex(data));
        if (id == CharacteristicId.DC) {
            deviceConfig(data);
        } else if (id == CharacteristicId.FTC) {
            fileControl(data);
        } else if (id == CharacteristicId.FTD || id == CharacteristicId.FTD_1) {
            fileData(data);
        } else if (id == CharacteristicId.AUTHENTICATION && exchangesKeys) {
            authentication(data);
        }
    }

    /**
     * Authentication (SET, the package type, then its data; answered with RESPONSE, the type and a
     * status): the phone's random number comes back after the watch's, encrypted under the key of
     * the key type given (0: the factory key, 1: the first 16 bytes of the secret key); the two
     * numbers the other way round confirm it; the phone's public key is answered with the watch's.
     */
    private void authentication(byte[] data) {
        byte[] answer;
        if (data[1] == 3) {
            EllipticCurveKeyPair keyPair = EllipticCurveKeyPair.create();
            secretKey = keyPair.calculateSecretKey(Arrays.copyOfRange(data, 2, 34));
            answer = concat(new byte[]{3, 3, 0}, keyPair.publicKey());
        } else {
            byte[] key = data[2] == 0 ? CloudApiServer.factoryKey(serial) : Arrays.copyOf(secretKey, 16);
            if (data[1] == 1) {
                phoneRandom = Arrays.copyOfRange(data, 3, 11);
                watchRandom = new byte[8];
                new SecureRandom().nextBytes(watchRandom);
                answer = concat(new byte[]{3, 1, 0, data[2]}, CloudApiServer.aes(Cipher.ENCRYPT_MODE, key, concat(watchRandom, phoneRandom)));
            } else {
                boolean confirmed = Arrays.equals(CloudApiServer.aes(Cipher.DECRYPT_MODE, key, Arrays.copyOfRange(data, 3, 19)),
                        concat(phoneRandom, watchRandom));
                answer = new byte[]{3, 2, (byte) (confirmed ? 0 : 7)};
            }
        }
        notify(CharacteristicId.AUTHENTICATION, answer);
    }

    /**
     * File control: each operation (code, little-endian handle, its data) is answered with the code's
     * high bit set, the handle, status 0 and the operation's data.
     */
    private void fileControl(byte[] data) {
        ByteBuffer request = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        byte code = request.get(0);
        short handle = request.getShort(1);
        ByteBuffer body = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        switch (FileControlOperationCode.values()[code - 1]) {
            case PUT_FILE:
                if (refusesFiles) {
                    notify(CharacteristicId.FTC, new byte[]{(byte) (code | 0x80), data[1], data[2], FileControlStatusCode.SIZE_OVER_LIMIT.getCode()});
                    return;
                }
                // offset, length, total: the data that follows on FTD goes to this handle from offset
                putHandle = handle;
                putOffset = request.getInt(3);
                putEnd = putOffset + request.getInt(7);
                ByteArrayOutputStream kept = new ByteArrayOutputStream();
                byte[] old = partial.get(handle);
                if (old != null) {
                    kept.write(old, 0, Math.min(old.length, putOffset));
                }
                partial.put(handle, kept.toByteArray());
                body.put(CharacteristicId.FTD.getSocketId$blesdk_productionRelease());
                break;
            case LIST_FILE:
                // one record (handle, size, CRC32) for each file held of the asked type (index 0xFF: any)
                ByteArrayOutputStream list = new ByteArrayOutputStream();
                for (Map.Entry<Short, byte[]> file : files.entrySet()) {
                    short held = file.getKey();
                    if (held >> 8 == handle >> 8 && ((handle & 0xFF) == 0xFF || held == handle)) {
                        byte[] record = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).putShort(held)
                                .putInt(file.getValue().length).putInt((int) crc(file.getValue())).array();
                        list.write(record, 0, record.length);
                    }
                }
                send(code, handle, list.toByteArray());
                return;
            case GET_FILE:
                send(code, handle, files.containsKey(handle) ? files.get(handle) : new byte[0]);
                return;
            case GET_SIZE_WRITTEN:
                byte[] written = partial.containsKey(handle) ? partial.get(handle) : new byte[0];
                body.putInt(written.length).putInt((int) crc(written));
                break;
            case VERIFY_DATA:
                // offset, length: the range as far as it was written, and its CRC32
                byte[] held = partial.containsKey(handle) ? partial.get(handle) : new byte[0];
                int from = Math.min(request.getInt(3), held.length);
                int to = Math.min(from + request.getInt(7), held.length);
                body = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(from).putInt(to - from)
                        .putInt((int) crc(Arrays.copyOfRange(held, from, to)));
                break;
            case VERIFY_FILE:
                files.put(handle, partial.remove(handle));
                if (handle >> 8 == 0) {
                    // a verified firmware (OTA) file: the watch answers, then restarts
                    notify(CharacteristicId.FTC, new byte[]{(byte) (code | 0x80), data[1], data[2], 0});
                    handler.post(() -> shadowOf(gatt).notifyDisconnection(mac));
                    return;
                }
                break;
            case ERASE_FILE:
                files.remove(handle);
                break;
            default:
                break;
        }
        notify(CharacteristicId.FTC, concat(new byte[]{(byte) (code | 0x80), data[1], data[2], 0}, Arrays.copyOf(body.array(), body.position())));
    }

    /**
     * Sends data to the SDK: the answer gives its size and the socket, then packets on FTD (an index
     * byte, high bit on the last), then end of file with the size and CRC32.
     */
    private void send(byte code, short handle, byte[] data) {
        notify(CharacteristicId.FTC, ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).put((byte) (code | 0x80))
                .putShort(handle).put((byte) 0).putInt(data.length).put(CharacteristicId.FTD.getSocketId$blesdk_productionRelease()).array());
        if (data.length == 0) {
            return;
        }
        int packets = (data.length + 99) / 100;
        for (int i = 0; i < packets; i++) {
            byte header = (byte) (i % 64 | (i == packets - 1 ? 0x80 : 0));
            notify(CharacteristicId.FTD, concat(new byte[]{header}, Arrays.copyOfRange(data, i * 100, Math.min(data.length, i * 100 + 100))));
        }
        notify(CharacteristicId.FTC, ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).put(FileControlOperationCode.EOF_REACH.responseCode())
                .putShort(handle).put((byte) 0).putInt(data.length).putInt((int) crc(data)).array());
    }

    /** File data: one index byte, then the bytes; once all have come, end of file with the size and CRC32 written. */
    private void fileData(byte[] chunk) {
        if (garbleNextData) {
            // a byte changed on the way: the watch holds what it got
            garbleNextData = false;
            chunk = chunk.clone();
            chunk[chunk.length / 2] ^= 0x55;
        }
        byte[] sofar = partial.get(putHandle);
        byte[] now = concat(sofar, Arrays.copyOfRange(chunk, 1, chunk.length));
        partial.put(putHandle, now);
        if (now.length >= putEnd) {
            ByteBuffer eof = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN)
                    .put(FileControlOperationCode.EOF_REACH.responseCode()).putShort(putHandle).put((byte) 0)
                    .putInt(now.length).putInt((int) crc(now));
            notify(CharacteristicId.FTC, eof.array());
        }
    }

    /**
     * The device information file (handle 0B00, version 1.0: a 12-byte header, the items, their
     * CRC32): its serial, firmware and model (each a 2-byte key, a length, the value), the device
     * configs that it takes (all that the SDK knows) and its versions.
     */
    private static byte[] deviceInfoFile(String[] values) {
        ByteArrayOutputStream items = new ByteArrayOutputStream();
        short[] keys = {1, 3, 4};
        for (int i = 0; i < keys.length; i++) {
            byte[] value = values[i].getBytes(StandardCharsets.US_ASCII);
            items.write(keys[i] & 0xFF);
            items.write(keys[i] >> 8);
            items.write(value.length);
            items.write(value, 0, value.length);
        }
        ByteBuffer configs = ByteBuffer.allocate(2 * DeviceConfigKey.values().length).order(ByteOrder.LITTLE_ENDIAN);
        for (DeviceConfigKey key : DeviceConfigKey.values()) {
            configs.putShort(key.getEntryId());
        }
        items.write(0x0C);
        items.write(0);
        items.write(configs.capacity());
        items.write(configs.array(), 0, configs.capacity());
        // its files' versions (the OTA file's 1.0: no legacy file transfer) and its micro-app system version, 1.0
        items.write(new byte[]{0x0A, 0, 3, 0, 1, 0, 0x11, 0, 2, 1, 0}, 0, 11);
        byte[] entries = items.toByteArray();
        return ByteBuffer.allocate(12 + entries.length + 4).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0x0B00)
                .put((byte) 1).put((byte) 0).putInt(0).putInt(entries.length).put(entries).putInt((int) crc(entries)).array();
    }

    /** The last verified file that the SDK put to this handle, or null. */
    public byte[] file(short handle) {
        return files.get(handle);
    }

    private static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** Device config: the operation whose request code the write starts with gets its response code, status 0 and its data. */
    private void deviceConfig(byte[] data) {
        DeviceConfigOperationCode operation = null;
        for (DeviceConfigOperationCode code : DeviceConfigOperationCode.values()) {
            byte[] prefix = code.getOperationCode();
            if (startsWith(data, prefix) && (operation == null || prefix.length > operation.getOperationCode().length)) {
                operation = code;
            }
        }
        if (operation == null) {
            return;
        }
        ByteBuffer body = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer request = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int at = operation.getOperationCode().length;
        switch (operation) {
            case GET_CURRENT_WORKOUT_SESSION:
                // no workout: session 0, activity IDLE (0), state COMPLETED (3), counters and heart rates 0
                body = ByteBuffer.allocate(29).order(ByteOrder.LITTLE_ENDIAN).putInt(0).put((byte) 0).put((byte) 3);
                body.position(29);
                break;
            case GET_OPTIMAL_PAYLOAD:
                body.putShort((short) 244);
                break;
            case REQUEST_CONNECTION_PRIORITY:
                // accepts the asked interval range at its top, with the asked latency and timeout
                connectionParameters = new int[]{request.getShort(at + 2), request.getShort(at + 4), request.getShort(at + 6)};
                // fall through
            case GET_CONNECTION_PARAMETERS:
                for (int value : connectionParameters) {
                    body.putShort((short) value);
                }
                break;
            default:
                break;
        }
        notify(CharacteristicId.DC, concat(operation.getResponseOperationCode(), new byte[]{0}, Arrays.copyOf(body.array(), body.position())));
    }

    /** Sends a notification on a characteristic of the custom service, on the next turn of the main looper. */
    public void notify(CharacteristicId id, byte[] value) {
        handler.post(() -> {
            BluetoothGattCharacteristic c = custom.getCharacteristic(id.getUuid());
            c.setValue(value);
            sdk.onCharacteristicChanged(gatt, c);
        });
    }

    static boolean startsWith(byte[] data, byte[] prefix) {
        return data.length >= prefix.length && Arrays.equals(Arrays.copyOf(data, prefix.length), prefix);
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
