package scratch;

import com.gartevan.nukacraft.common.entity.custom.*;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.registry.entities.*;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;
import org.junit.jupiter.api.Test;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class DebugTest {
    @Test
    void debug() {
        Minecraft mc = Main.start();
        ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        var level = player.serverLevel();
        CompanionEntity c = ModMobs.COMPANION.get().create(level);
        level.addFreshEntity(c);
        player.interactOn(c, InteractionHand.MAIN_HAND);
        PowerArmorFrame frame = ModEntities.POWER_ARMOR_FRAME.get().create(level);
        frame.moveTo(4, 0, 0);
        frame.setEquipment(com.gartevan.nukacraft.common.data.constants.PowerArmorPrats.FUSION_CORE, new ItemStack(ModWeapons.FUSION_CORE.get()));
        level.addFreshEntity(frame);
        c.setShouldRidePA(true);
        System.out.println("energy=" + frame.hasEnergy() + " core=" + frame.getEquipment(com.gartevan.nukacraft.common.data.constants.PowerArmorPrats.FUSION_CORE));
        for (int i = 0; i < 50; i++) {
            mc.tick();
            System.out.println("t" + i + " veh=" + c.getVehicle() + " pos=" + c.getX() + "," + c.getZ() + " running=" + c.goalSelector.getRunningGoals().map(g -> g.getGoal().getClass().getSimpleName()).toList());
        }
    }
}
