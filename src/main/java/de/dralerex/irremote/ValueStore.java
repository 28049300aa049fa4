/*
 * Holds a fixed-size int array, sized in the constructor and filled one index at a time, plus a
 * separate frequency value.
 */
package de.dralerex.irremote;

public class ValueStore {

    private int[] values;
    private int frequency;

    public ValueStore(int size) {
        values = new int[size];
    }

    public int getFrequency() {

		return frequency;
	}

	public void setFrequency(int frequency) {

		this.frequency = frequency;
	}

	public void setValue(int index, int value) {

		values[index] = value;
	}

	public int[] getValues() {
		return values;
	}

}
