// Stand-in for Minecraft's Entity (class_1297): an id, a position and a facing.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
	private final UUID uuid;
	private double x, y, z;
	private float yaw, pitch;

	protected class_1297(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID method_5667() {
		return this.uuid;
	}

	public double method_23317() {
		return this.x;
	}

	public double method_23318() {
		return this.y;
	}

	public double method_23321() {
		return this.z;
	}

	public float method_36454() {
		return this.yaw;
	}

	public float method_36455() {
		return this.pitch;
	}

	public void method_5808(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
}
