/*
 * Reads the device's network operator name and code from Android's telephony service, using the
 * context held by ContextHolder, through one lazily created shared instance. The nested serializer
 * stores an instance's byte payload as a length-prefixed record and rebuilds a new instance from
 * one, so read and write must agree on that layout.
 */
package com.flurry.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CarrierInfo {
    private static final String TAG = CarrierInfo.class.getSimpleName();
    private static CarrierInfo instance;

    private byte[] payload;

    private CarrierInfo() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CarrierInfo getInstance() {
        if (instance == null) {
            instance = new CarrierInfo();
        }
        return instance;
    }

    /**
     * Drops the shared instance so the next getInstance call builds a fresh one.
     */
    public static void reset() {
        instance = null;
    }

    public String getNetworkOperatorName() {
        TelephonyManager telephonyManager = (TelephonyManager) ContextHolder.getInstance().getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Null when no telephony service is available; otherwise the operator name
        // TelephonyManager reports.
        return telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
    }

    public String getNetworkOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) ContextHolder.getInstance().getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Same lookup as above, but returns the numeric operator code (MCC plus MNC) instead of
        // the name.
        return telephonyManager == null ? null : telephonyManager.getNetworkOperator();
    }

    public static final class CarrierInfoSerializer implements Serializer<CarrierInfo> {
        public final Object read(InputStream inputStream) throws IOException {
            // Stays null for a null stream or a zero length, so callers must handle a null result.
            CarrierInfo carrierInfo = null;
            if (inputStream != null) {
                // Closing is left to the owner of the underlying stream.
                DataInputStream readStream = new DataInputStream(inputStream) {
                    @Override
                    public void close() {
                    }
                };
                short length = readStream.readShort();
                // A zero length is a complete record, so nothing further is consumed from the
                // stream.
                if (length != 0) {
                    carrierInfo = new CarrierInfo();
                    carrierInfo.payload = new byte[length];
                    readStream.readFully(carrierInfo.payload);
                    // Consumes and discards the two-byte trailer that write appends.
                    readStream.readUnsignedShort();
                }
            }
            return carrierInfo;
        }

        public final void write(OutputStream outputStream, Object obj) throws IOException {
            CarrierInfo carrierInfo = (CarrierInfo) obj;
            // A null stream or object writes nothing at all.
            if (outputStream != null && carrierInfo != null) {
                // Closing is left to the owner of the underlying stream.
                DataOutputStream writeStream = new DataOutputStream(outputStream) {
                    @Override
                    public void close() {
                    }
                };
                // The record layout is a short length, the payload bytes, then a two-byte zero.
                // For example, a 3-byte payload takes 2 + 3 + 2 = 7 bytes. An instance without a
                // payload is written as a zero length alone, which reads back as no record.
                if (carrierInfo.payload == null) {
                    writeStream.writeShort(0);
                } else {
                    writeStream.writeShort(carrierInfo.payload.length);
                    writeStream.write(carrierInfo.payload);
                    writeStream.writeShort(0);
                }
                // Flushes through to the caller's stream, since this wrapper is never closed.
                writeStream.flush();
            }
        }
    }
}
