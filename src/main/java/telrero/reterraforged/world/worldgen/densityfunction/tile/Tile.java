/*
 * Holds a square block of generated cells stored row by row, so index i sits at x = i % size and z
 * = i / size; iterate hands each cell and its coordinates to a Visitor.
 */
package telrero.reterraforged.world.worldgen.densityfunction.tile;

import telrero.reterraforged.world.worldgen.cell.Cell;

public final class Tile implements AutoCloseable {
	private final Size size;
	private final Cell[] cells;

	Tile(int size, Cell[] cells) {
		this.size = new Size(size);
		this.cells = cells;
	}

	public Size getBlockSize() {
		return this.size;
	}

	public Cell[] getBacking() {
		return this.cells;
	}

	public void iterate(Visitor visitor) {
		int size = this.size.size();
		for (int i = 0; i < this.cells.length; i++) {
			visitor.visit(this.cells[i], i % size, i / size);
		}
	}

	@Override
	public void close() {
	}

	public record Size(int size) {
	}

	public interface Visitor {
		void visit(Cell cell, int x, int z);
	}
}
