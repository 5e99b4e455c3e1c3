/*
 * Declares no fields or methods; instances carry no data.
 */
package com.pridatra.sharebike.lib;

public class PositionEntity {
}
