/*
 * Reports the current platform target, which is always the fixed string "fabric".
 */
package architectury_inject_ReTerraForged_common_5cd95db4878a466ab20d567f4c6481b2_1c72e6b2ed2df755862febcafdb009d12077ad187bf8799c2aac0d4e08c1fe0areterraforged0021devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
