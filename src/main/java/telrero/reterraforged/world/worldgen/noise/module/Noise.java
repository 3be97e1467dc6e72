/*
 * Noise modules sampled at x, z with a seed and serialised with a string type tag. bootstrap lists
 * the type names, and Types feeds them into two maps. DIRECT_CODEC uses those maps to go from name
 * to codec when reading and from codec back to name when writing. CODEC wraps DIRECT_CODEC
 * together with RTFRegistries.NOISE.
 */
package telrero.reterraforged.world.worldgen.noise.module;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.*;
import telrero.reterraforged.registries.RTFRegistries;

public interface Noise {
	Codec<Noise> DIRECT_CODEC = Codec.STRING.dispatch("type", noise -> Types.NAMES.get(noise.codec()), name -> Types.CODECS.get(name));
	Codec<class_6880<Noise>> CODEC = class_5381.method_29749(RTFRegistries.NOISE, DIRECT_CODEC);

	float compute(float x, float z, int seed);

	MapCodec<? extends Noise> codec();

	static void bootstrap(BiConsumer<String, MapCodec<? extends Noise>> register) {
		register.accept("simplex", Simplex.CODEC);
		register.accept("cellular", Cellular.CODEC);
	}

	final class Types {
		static final Map<String, MapCodec<? extends Noise>> CODECS = new HashMap<>();
		static final Map<MapCodec<?>, String> NAMES = new HashMap<>();

		static {
			bootstrap((name, codec) -> {
				CODECS.put(name, codec);
				NAMES.put(codec, name);
			});
		}

		private Types() {
		}
	}
}
