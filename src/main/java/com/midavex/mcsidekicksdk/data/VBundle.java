/*
 * Keeps request parameters in two stores: an Android Bundle for typed values and a HashMap for
 * arbitrary objects. The typed put and get methods go only to the Bundle, while put and get with
 * Object go only to the map. size, containsKey and remove look at both stores, whereas clear,
 * isEmpty and keySet see only the Bundle. Every put returns the same instance so calls can be
 * chained.
 */
package com.midavex.mcsidekicksdk.data;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class VBundle {
    /**
     * Typed values go here; a key may also exist in m_pObjects with a different value.
     */
    Bundle m_pBundle = new Bundle();
    /**
     * Holds object references as given by put; the objects themselves are not copied.
     */
    HashMap<String, Object> m_pObjects = new HashMap<String, Object>();

    public VBundle() {
        // Seeds a default of 4 * 60 * 1000 = 240000 under RequestTimeout, so a fresh instance
        // already has size 1 and is not empty.
        putInt("RequestTimeout", 4 * 60 * 1000);
    }

    public void clear() {
        // Only the Bundle is emptied, so this also drops RequestTimeout while objects added with
        // put remain.
        this.m_pBundle.clear();
    }

    public void remove(String key) {
        if (this.m_pObjects.containsKey(key)) {
            this.m_pObjects.remove(key);
        }
        if (this.m_pBundle.containsKey(key)) {
            this.m_pBundle.remove(key);
        }
    }

    public int size() {
        // Sums both stores, so a key held in both is counted twice; putInt("a", 1) plus put("a",
        // x) adds 2.
        return this.m_pBundle.size() + this.m_pObjects.size();
    }

    public boolean containsKey(String key) {
        // The Bundle is checked first, then the object map; a key stored only through put still
        // reports true.
        if (this.m_pBundle.containsKey(key)) {
            return true;
        }
        return this.m_pObjects.containsKey(key);
    }

    // Retrieve by primitive/wrapper
    public boolean getBoolean(String key) {
        // Without a default, a missing key or a value of another type gives false, which is how
        // Bundle reports it.
        return this.m_pBundle.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.m_pBundle.getBoolean(key, defaultValue);
    }

    public boolean[] getBooleanArray(String key) {
        return this.m_pBundle.getBooleanArray(key);
    }

    public byte getByte(String key) {
        return this.m_pBundle.getByte(key);
    }

    /**
     * Returns a boxed Byte, unlike the other defaulted getters, which return primitives.
     */
    public Byte getByte(String key, byte defaultValue) {
        return this.m_pBundle.getByte(key, defaultValue);
    }

    public byte[] getByteArray(String key) {
        return this.m_pBundle.getByteArray(key);
    }

    public char getChar(String key) {
        return this.m_pBundle.getChar(key);
    }

    public char getChar(String key, char defaultValue) {
        return this.m_pBundle.getChar(key, defaultValue);
    }

    public char[] getCharArray(String key) {
        return this.m_pBundle.getCharArray(key);
    }

    public CharSequence getCharSequence(String key) {
        return this.m_pBundle.getCharSequence(key);
    }

    public CharSequence[] getCharSequenceArray(String key) {
        return this.m_pBundle.getCharSequenceArray(key);
    }

    public ArrayList<CharSequence> getCharSequenceArrayList(String key) {
        return this.m_pBundle.getCharSequenceArrayList(key);
    }

    public double getDouble(String key) {
        return this.m_pBundle.getDouble(key);
    }

    public double getDouble(String key, double defaultValue) {
        return this.m_pBundle.getDouble(key, defaultValue);
    }

    public double[] getDoubleArray(String key) {
        return this.m_pBundle.getDoubleArray(key);
    }

    public float getFloat(String key) {
        return this.m_pBundle.getFloat(key);
    }

    public float getFloat(String key, float defaultValue) {
        return this.m_pBundle.getFloat(key, defaultValue);
    }

    public float[] getFloatArray(String key) {
        return this.m_pBundle.getFloatArray(key);
    }

    public int getInt(String key, int defaultValue) {
        // On a fresh instance, getInt("RequestTimeout", 0) gives 240000 from the constructor.
        return this.m_pBundle.getInt(key, defaultValue);
    }

    public int getInt(String key) {
        return this.m_pBundle.getInt(key);
    }

    public int[] getIntArray(String key) {
        return this.m_pBundle.getIntArray(key);
    }

    public ArrayList<Integer> getIntegerArrayList(String key) {
        return this.m_pBundle.getIntegerArrayList(key);
    }

    public long getLong(String key) {
        return this.m_pBundle.getLong(key);
    }

    public long getLong(String key, long defaultValue) {
        return this.m_pBundle.getLong(key, defaultValue);
    }

    public long[] getLongArray(String key) {
        return this.m_pBundle.getLongArray(key);
    }

    public short getShort(String key) {
        return this.m_pBundle.getShort(key);
    }

    public short getShort(String key, short defaultValue) {
        return this.m_pBundle.getShort(key, defaultValue);
    }

    public short[] getShortArray(String key) {
        return this.m_pBundle.getShortArray(key);
    }

    public String getString(String key) {
        // Gives null when the key is missing or was stored with another type.
        return this.m_pBundle.getString(key);
    }

    public String[] getStringArray(String key) {
        return this.m_pBundle.getStringArray(key);
    }

    public ArrayList<String> getStringArrayList(String key) {
        return this.m_pBundle.getStringArrayList(key);
    }

    public boolean isEmpty() {
        // Only Bundle entries count, so a VBundle holding only objects added with put is still
        // empty once the Bundle is cleared.
        return this.m_pBundle.isEmpty();
    }

    public Set<String> keySet() {
        // Keys added through put are not included.
        return this.m_pBundle.keySet();
    }

    public VBundle putBoolean(String key, boolean value) {
        // Like every typed put, this replaces any Bundle value under the key whatever its type,
        // and returns this, allowing new VBundle().putBoolean(a, true).putInt(b, 1).
        this.m_pBundle.putBoolean(key, value);
        return this;
    }

    public VBundle putBooleanArray(String key, boolean[] value) {
        this.m_pBundle.putBooleanArray(key, value);
        return this;
    }

    public VBundle putByte(String key, byte value) {
        this.m_pBundle.putByte(key, value);
        return this;
    }

    public VBundle putByteArray(String key, byte[] value) {
        this.m_pBundle.putByteArray(key, value);
        return this;
    }

    public VBundle putChar(String key, char value) {
        this.m_pBundle.putChar(key, value);
        return this;
    }

    public VBundle putCharArray(String key, char[] value) {
        this.m_pBundle.putCharArray(key, value);
        return this;
    }

    public VBundle putCharSequence(String key, CharSequence value) {
        this.m_pBundle.putCharSequence(key, value);
        return this;
    }

    public VBundle putCharSequenceArray(String key, CharSequence[] value) {
        this.m_pBundle.putCharSequenceArray(key, value);
        return this;
    }

    public VBundle putCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        this.m_pBundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public VBundle putDouble(String key, double value) {
        this.m_pBundle.putDouble(key, value);
        return this;
    }

    public VBundle putDoubleArray(String key, double[] value) {
        this.m_pBundle.putDoubleArray(key, value);
        return this;
    }

    public VBundle putFloat(String key, float value) {
        this.m_pBundle.putFloat(key, value);
        return this;
    }

    public VBundle putFloatArray(String key, float[] value) {
        this.m_pBundle.putFloatArray(key, value);
        return this;
    }

    public VBundle putInt(String key, int value) {
        this.m_pBundle.putInt(key, value);
        return this;
    }

    public VBundle putIntArray(String key, int[] value) {
        this.m_pBundle.putIntArray(key, value);
        return this;
    }

    public VBundle putIntegerArrayList(String key, ArrayList<Integer> value) {
        this.m_pBundle.putIntegerArrayList(key, value);
        return this;
    }

    public VBundle putLong(String key, long value) {
        this.m_pBundle.putLong(key, value);
        return this;
    }

    public VBundle putLongArray(String key, long[] value) {
        this.m_pBundle.putLongArray(key, value);
        return this;
    }

    public VBundle putShort(String key, short value) {
        this.m_pBundle.putShort(key, value);
        return this;
    }

    public VBundle putShortArray(String key, short[] value) {
        this.m_pBundle.putShortArray(key, value);
        return this;
    }

    public VBundle putString(String key, String value) {
        this.m_pBundle.putString(key, value);
        return this;
    }

    public VBundle putStringArray(String key, String[] value) {
        this.m_pBundle.putStringArray(key, value);
        return this;
    }

    public VBundle putStringArrayList(String key, ArrayList<String> value) {
        this.m_pBundle.putStringArrayList(key, value);
        return this;
    }

    public Object get(String key) {
        // Reads only the object map, so a value stored by putString or another typed put is not
        // seen here and null is returned.
        if (this.m_pObjects.containsKey(key)) {
            return this.m_pObjects.get(key);
        }
        return null;
    }

    public VBundle put(String key, Object value) {
        // Overwrites any earlier object under the key; a null value is stored, so containsKey then
        // reports true.
        this.m_pObjects.put(key, value);
        return this;
    }
}
