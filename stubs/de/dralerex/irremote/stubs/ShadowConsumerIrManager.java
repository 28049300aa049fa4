package de.dralerex.irremote.stubs;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the device's IR emitter, which Robolectric lacks: a Robolectric shadow of
 * ConsumerIrManager, named for every run in robolectric.properties. It reports an emitter (unless
 * a run says there is none) and keeps each transmitted carrier frequency and pattern.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    public static boolean hasEmitter = true;
    public static final List<Integer> frequencies = new ArrayList<>();
    public static final List<int[]> patterns = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        patterns.add(pattern.clone());
    }

    @Resetter
    public static void reset() {
        hasEmitter = true;
        frequencies.clear();
        patterns.clear();
    }
}
