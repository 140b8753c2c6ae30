/*
 * Callbacks for raw acceleration readings and for a detected shake's force.
 */
package com.peldabex.ibeer.free.app;

public interface AccelerometerListener {
	public void onAccelerationChanged(float x, float y, float z);

	public void onShake(float force);

}
