/*
 * Serializable type with no fields; it carries no data.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class RentBean implements Serializable {
}
