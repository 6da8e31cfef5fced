// Stand-in for the AIR runtime's FREObject: it holds one value (String, int, double, boolean);
// a getter of another type throws FRETypeMismatchException, as AIR does.
package com.adobe.fre;

/**
 * Unlike AIR's FREObject, this stub holds only a Java value: it has no ActionScript class, no
 * getProperty, setProperty or callMethod, and never throws FREWrongThreadException.
 */
public class FREObject {
	protected final Object value;

	protected FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException {
		if (value != null && !(value instanceof String)) {
			throw mismatch("String");
		}
		return (String) value;
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException {
		if (!(value instanceof Integer)) {
			throw mismatch("int");
		}
		return (Integer) value;
	}

	public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException {
		if (!(value instanceof Number)) {
			throw mismatch("Number");
		}
		return ((Number) value).doubleValue();
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException,
			FREWrongThreadException {
		if (!(value instanceof Boolean)) {
			throw mismatch("Boolean");
		}
		return (Boolean) value;
	}

	private FRETypeMismatchException mismatch(String type) {
		return new FRETypeMismatchException(value + " is not a " + type);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
