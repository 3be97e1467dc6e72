/*
 * Holds the mutable result of sampling one column: height, continent value, climate, masks and
 * terrain and biome types. Heightmap and Climate write it, and density functions read it.
 * Instances are reused through reset and copy rather than reallocated.
 */
package telrero.reterraforged.world.worldgen.cell;

import telrero.reterraforged.world.worldgen.cell.biome.BiomeType;
import telrero.reterraforged.world.worldgen.cell.terrain.TerrainType;

public class Cell {
	public float height;
	public float continentEdge;
	public float macroBiome;
	public float uniqueness;
	/**
	 * A value of 1 means no river or lake at this point, and values fall toward 0 inside a channel
	 * or lake.
	 */
	public float riverMask = 1;
	public float temperature;
	public float moisture;
	public TerrainType terrain = TerrainType.PLAINS;
	public BiomeType biome = BiomeType.GRASSLAND;
	public boolean mountainBiome;

	/**
	 * Restores exactly the field initializer defaults, and returns this so a call can reset and
	 * pass on the cell in one expression.
	 */
	public Cell reset() {
		this.height = this.continentEdge = this.macroBiome = this.uniqueness = this.temperature = this.moisture = 0;
		this.riverMask = 1;
		this.terrain = TerrainType.PLAINS;
		this.biome = BiomeType.GRASSLAND;
		this.mountainBiome = false;
		return this;
	}

	/**
	 * Copies every field. The enum references are shared, which is harmless because enum constants
	 * are singletons.
	 */
	public void copy(Cell other) {
		this.height = other.height;
		this.continentEdge = other.continentEdge;
		this.macroBiome = other.macroBiome;
		this.uniqueness = other.uniqueness;
		this.riverMask = other.riverMask;
		this.temperature = other.temperature;
		this.moisture = other.moisture;
		this.terrain = other.terrain;
		this.biome = other.biome;
		this.mountainBiome = other.mountainBiome;
	}
}
