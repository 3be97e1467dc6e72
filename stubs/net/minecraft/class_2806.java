// Stand-in for Minecraft's ChunkStatus (class_2806): the generation steps a stand-in chunk goes through, in order.
package net.minecraft;

/**
 * Seven steps only, and an enum; Minecraft's ChunkStatus has more steps, such as carvers and
 * light.
 */
public enum class_2806 {
	field_12798, field_16423, field_12794, field_12804, field_12796, field_12795, field_12803;

	public boolean method_12165(class_2806 other) {
		return this.ordinal() >= other.ordinal();
	}
}
