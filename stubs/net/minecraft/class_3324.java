// Stand-in for Minecraft's PlayerManager (class_3324): the server's players.
package net.minecraft;

import java.util.*;

public class class_3324 {
	private final List<class_3222> players = new ArrayList<>();

	public void method_14570(class_3222 player) {
		this.players.add(player);
	}

	public class_3222 method_14602(UUID uuid) {
		return this.players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
	}
}
