package de.dralerex.irremote.a;

/**
 * This class has no fields or methods and holds no state.
 */
@SuppressWarnings("unused")
class SpacerHolder {
}
