/*
 * Builds the overworld surface rule for a preset. When the strata decorator setting is off, it
 * returns the rule from class_6725.method_39134 unchanged. Otherwise it passes that rule together
 * with a strata rule to class_6686.method_39050. The strata rule is made from four layer
 * definitions (soil, sediment, clay, rock) that share one depth noise taken from the noise lookup,
 * and only the rock layer reads its counts and depths from the preset's miscellaneous settings.
 */
package telrero.reterraforged.data.worldgen.preset;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_6686;
import net.minecraft.class_6725;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6910;
import net.minecraft.class_7871;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.data.worldgen.preset.settings.MiscellaneousSettings;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.tags.RTFBlockTags;
import telrero.reterraforged.world.worldgen.noise.module.Noise;
import telrero.reterraforged.world.worldgen.surface.rule.RTFSurfaceRules;
import telrero.reterraforged.world.worldgen.surface.rule.StrataRule;

public class PresetSurfaceRuleData {

    public static class_6686.class_6708 overworld(Preset settings, class_7871<class_6910> densityfunctions, class_7871<Noise> noise) {
        if (!settings.miscellaneous().strataDecorator) {
            return class_6725.method_39134();
        }
        
        return class_6686.method_39050(class_6725.method_39134(), makeStrataRule(settings, noise));
    }
    
    private static class_6686.class_6708 makeStrataRule(Preset preset, class_7871<Noise> noise) {
    	class_6880<Noise> depth = noise.method_46747(PresetStrataNoise.STRATA_DEPTH);
    	MiscellaneousSettings miscellaneous = preset.miscellaneous();
    	MiscellaneousSettings.Strata rock = miscellaneous.strata;
    	// The ore compatible tag is attached to the rock layer only when oreCompatibleStoneOnly is
    	// set; otherwise the rock layer gets an empty Optional.
    	Optional<class_6862<class_2248>> rockRequired = (miscellaneous.oreCompatibleStoneOnly) ? Optional.of(RTFBlockTags.ORE_COMPATIBLE) : Optional.empty();
    	List<StrataRule.Strata> strata = new ArrayList<>();
    	// The soil, sediment and clay layers use fixed arguments that no preset setting changes.
    	strata.add(new StrataRule.Strata(RTFBlockTags.SOIL, depth, 3, 0, 1, 0.1F, 0.25F));
    	strata.add(new StrataRule.Strata(RTFBlockTags.SEDIMENT, depth, 3, 0, 2, 0.05F, 0.15F));
    	strata.add(new StrataRule.Strata(RTFBlockTags.CLAY, depth, 3, 0, 2, 0.05F, 0.1F));
    	// Min and max are reordered here so that swapped settings still form a valid range:
    	// minLayers 5 with maxLayers 2 becomes 2 to 5, and the depths are handled the same way.
    	strata.add(new StrataRule.Strata(RTFBlockTags.ROCK, depth, 3, Math.min(rock.minLayers, rock.maxLayers), Math.max(rock.minLayers, rock.maxLayers), Math.min(rock.minDepth, rock.maxDepth), Math.max(rock.minDepth, rock.maxDepth), rockRequired));
    	// The selector noise comes from the same lookup as the depth noise, under its own key.
    	return RTFSurfaceRules.strata(RTFCommon.location("overworld_strata"), noise.method_46747(PresetStrataNoise.STRATA_SELECTOR), strata, 100);
    }
}
