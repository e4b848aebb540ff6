package com.gartevan.nukacraft.common.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.common.datagen.providers.DamageTypeProvider;
import com.gartevan.nukacraft.common.datagen.utils.annotations.LootIgnored;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenRulesTest {
    public static class Fields {
        public static final String FIRST = "first";
        @LootIgnored
        public static final String IGNORED = "ignored";
        public static final String LAST = "last";
    }

    public static class BrokenFields {
        public static final String BEFORE = "before";
        public final String notStatic = "instance";
        public static final String AFTER = "after";
    }

    @Test
    void fieldScanFiltersByAnnotationAndStopsAtANonStaticField() {
        List<Object> annotated = new ArrayList<>();
        DataGenUtils.handleFields(Fields.class, LootIgnored.class, (value, annotation) -> annotated.add(value));
        assertEquals(List.of("ignored"), annotated);

        List<Object> all = new ArrayList<>();
        DataGenUtils.handleFields(Fields.class, (value, field) -> all.add(value));
        assertEquals(3, all.size());

        // Reading an instance field with no instance throws; the scan logs it and ends there.
        List<Object> broken = new ArrayList<>();
        DataGenUtils.handleFields(BrokenFields.class, (value, field) -> broken.add(value));
        assertEquals(List.of("before"), broken);
    }

    @Test
    void damageTypeTagsNeedTheDamageTypeRegistered(@TempDir Path dir) {
        HolderLookup.Provider withoutNukaTypes = HolderLookup.Provider.create(
                Stream.of(HolderLookup.RegistryLookup.of(new MappedRegistry<>(Registries.DAMAGE_TYPE))));
        DamageTypeProvider provider = new DamageTypeProvider(new PackOutput(dir), CompletableFuture.completedFuture(withoutNukaTypes), null);

        CompletionException thrown = assertThrows(CompletionException.class, () -> provider.run(CachedOutput.NO_CACHE).join());
        assertTrue(thrown.getCause().getMessage().contains("nukacraft:ultracite_step"), thrown.getCause().getMessage());
    }
}
