/*
 * Robolectric tests for CarrierInfo: getInstance returns one shared object until reset, the
 * carrier name and code come from the TelephonyManager of the context given to ContextHolder or
 * are null without that service, and the serializer round-trips a record, reads a zero length as
 * null and writes nothing for null.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.telephony.TelephonyManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarrierInfoTest {
    @Test
    public void sharedInstanceIsKeptUntilReset() {
        CarrierInfo first = CarrierInfo.getInstance();
        assertSame(first, CarrierInfo.getInstance());
        CarrierInfo.reset();
        // reset must drop the cached object so the next getInstance builds a new one.
        assertNotSame(first, CarrierInfo.getInstance());
    }

    @Test
    public void carrierComesFromTelephonyOrNullWithoutIt() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Acme Mobile");
        shadowOf(telephony).setNetworkOperator("31026");
        ContextHolder.init(app);
        assertEquals("Acme Mobile", CarrierInfo.getInstance().getNetworkOperatorName());
        assertEquals("31026", CarrierInfo.getInstance().getNetworkOperator());

        // No reset happens after the first init, so the getters must consult the current context
        // on each call; this wrapper returns null for every service.
        ContextHolder.init(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        });
        assertNull(CarrierInfo.getInstance().getNetworkOperatorName());
        assertNull(CarrierInfo.getInstance().getNetworkOperator());
    }

    @Test
    public void serializerReadsAndWritesRecords() throws Exception {
        CarrierInfo.CarrierInfoSerializer serializer = new CarrierInfo.CarrierInfoSerializer();
        // A two-byte length of 3, the three bytes, then two zero bytes; writing what was read must
        // give back the same bytes.
        byte[] record = {0, 3, 'a', 'b', 'c', 0, 0};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.write(out, serializer.read(new ByteArrayInputStream(record)));
        assertArrayEquals(record, out.toByteArray());

        // A zero leading length yields null instead of an object.
        assertNull(serializer.read(new ByteArrayInputStream(new byte[] {0, 0})));
        try {
            // Bytes -1,-1 give a negative length, so read must throw; the AssertionError escapes
            // the catch if it returns.
            serializer.read(new ByteArrayInputStream(new byte[] {-1, -1}));
            throw new AssertionError("negative length read");
        } catch (NegativeArraySizeException expected) {
        }
        // Clears the round-tripped record so the size checks below see only new output.
        out.reset();
        serializer.write(out, null);
        assertEquals(0, out.size());
        // Appended after the empty null write, so these two zero bytes are the whole output.
        serializer.write(out, CarrierInfo.getInstance());
        assertArrayEquals(new byte[] {0, 0}, out.toByteArray());
    }
}
