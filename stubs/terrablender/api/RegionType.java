// Stand-in for TerraBlender's RegionType: the dimension a biome region belongs to (the overworld only here).
package terrablender.api;

/**
 * Unlike TerraBlender, this stub has no NETHER type.
 */
public enum RegionType {
	OVERWORLD
}
