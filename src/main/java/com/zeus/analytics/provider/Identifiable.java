/*
 * Exposes a single string that identifies the implementing object.
 */
package com.zeus.analytics.provider;

public interface Identifiable {

	String getIdentifier();

}
