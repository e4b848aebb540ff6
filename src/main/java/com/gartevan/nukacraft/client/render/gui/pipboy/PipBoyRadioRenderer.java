/*
 * Runs the Pip-Boy radio on the client: a fixed table of stations, background playback driven by
 * the client tick, and drawing of the station list and an animated signal panel.
 * `selectedStationIndex` is public shared state read by both playback and drawing.
 * `onStationSelected` only restarts the tuning timer and stops the current sound. After a 600 ms
 * tuning delay, `updateBackgroundPlayback` starts a random track, then plays the rest of the
 * playlist in order. `drawRadioContent` must run each frame before click or scroll handling,
 * because it rebuilds `radioHitboxes` and `radioScrollMax`.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Registers the static `onClientTick` handler on the client side only, so playback keeps advancing
 * while the radio screen is closed.
 */
@EventBusSubscriber(modid = "nukacraft", value = Dist.CLIENT)
public class PipBoyRadioRenderer {

    /**
     * `name` and `origin` are translation keys resolved with `I18n.get` at draw time.
     * `baseAmplitude` scales the waveform height, and `playlist` holds sound event ids.
     */
    public static class RadioStation {
        public final String name;
        public final String origin;
        public final float baseAmplitude;
        public final ResourceLocation[] playlist;

        public RadioStation(String name, String origin, float baseAmplitude, ResourceLocation[] playlist) {
            this.name = name;
            this.origin = origin;
            this.baseAmplitude = baseAmplitude;
            this.playlist = playlist;
        }
    }

    /**
     * Screen rectangle of one station row plus the `STATIONS` index it selects, rebuilt on every
     * draw.
     */
    public static class RadioHitbox {
        public final int x, y, w, h;
        public final int stationIndex;

        public RadioHitbox(int x, int y, int w, int h, int stationIndex) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.stationIndex = stationIndex;
        }
    }

    /**
     * Builds ids such as `nukacraft:radio.appalachia.<name>`; the text after the last dot later
     * becomes the on-screen track title.
     */
    private static ResourceLocation track(String name) {
        return ResourceLocation.fromNamespaceAndPath("nukacraft", "radio.appalachia." + name);
    }

    private static ResourceLocation trackClassical(String name) {
        return ResourceLocation.fromNamespaceAndPath("nukacraft", "radio.classical." + name);
    }

    /**
     * Array position is the station index used by `selectedStationIndex` and
     * `RadioHitbox.stationIndex`.
     */
    public static final RadioStation[] STATIONS = new RadioStation[]{
            new RadioStation("pipboy.nukacraft.radio.appalachia", "pipboy.nukacraft.ui.fallout76", 1.0f,
                    new ResourceLocation[]{
                            track("16_tons"), track("a_good_man_is_hard_to_find"), track("aint_misbehavin"),
                            track("answer_to_drivin_nails_in_my_coffin"), track("anything_goes"), track("atom_bomb_baby"),
                            track("bubbles_in_my_beer"), track("butcher_pete_part_1"), track("civilization"),
                            track("dark_as_a_dungeon"), track("dear_hearts_and_gentle_people"), track("doin_the_uptown_lowdown"),
                            track("dont_fence_me_in"), track("ghost_riders_in_the_sky"), track("great_long_pistol"),
                            track("happy_days_are_here_again"), track("happy_times"), track("i_cant_dance_i_got_ants_in_my_pants"),
                            track("i_didnt_know_the_gun_was_loaded"), track("i_dont_want_to_set_the_world_on_fire"),
                            track("in_a_shanty_in_old_shanty_town"), track("its_all_over_but_the_crying"),
                            track("jukebox_saturday_night"), track("jumping_at_the_woodside"), track("just_a_fair_weather_friend"),
                            track("keep_a_knockin"), track("maybe"), track("midnight_in_a_madhouse"), track("mister_five_by_five"),
                            track("mr_sandman"), track("nobodys_fault_but_mine"), track("ol_man_mose"), track("opus_one"),
                            track("orange_colored_sky"), track("pig_foot_pete"), track("praise_the_lord_and_pass_the_ammunition"),
                            track("right_behind_you_baby"), track("salt_pork_west_virginia"), track("shenandoah"),
                            track("slow_summer_swing"), track("steel_rag_guitar"), track("straighten_up_and_fly_right"),
                            track("take_me_home_country_roads"), track("thats_the_good_ol_sunny_south"), track("tumbling_tumbleweeds"),
                            track("two_left_hands"), track("uranium"), track("walking_the_floor_over_you"), track("we_three"),
                            track("when_i_get_low_i_get_high"), track("wouldnt_it_be_nice")
                    }),
            new RadioStation("pipboy.nukacraft.radio.classical", "pipboy.nukacraft.ui.fallout76", 0.9f,
                    new ResourceLocation[]{
                            trackClassical("brahms_tragic_overture_op_81"), trackClassical("chopin_introduction_and_polonaise_brillante_in_c_major_op_3"),
                            trackClassical("claude_debussy_nocturnes_1_nuages"), trackClassical("d_scarlatti_sonata_in_f_minor_k_19"),
                            trackClassical("debussy_la_mer_play_of_the_waves"), trackClassical("edward_elgar_salut_damour_op_12"),
                            trackClassical("frederic_chopin_nocturne_in_e_flat_major_op_9_no_2"), trackClassical("frederic_chopin_ballade_no_1_in_g_minor_op_23"),
                            trackClassical("grieg_peer_gynt_suite_in_the_hall_of_the_mountain_king"), trackClassical("gustav_holst_the_planets_op_32"),
                            trackClassical("jsbach_english_suite_no_5_in_e_minor_bwv810"), trackClassical("johann_strauss_ii_the_blue_danube_waltz_1"),
                            trackClassical("johann_strauss_ii_the_blue_danube_waltz"), trackClassical("liszt_consolation_no_3_s_172"),
                            trackClassical("modest_mussorgsky_prelude_to_khovanshchina"), trackClassical("mussorgsky_meditation_album_leaf"),
                            trackClassical("pyotr_ilyich_tchaikovsky_marche_slave_in_b_flat_minor_op_31"), trackClassical("richard_wagner_ride_of_the_valkyries"),
                            trackClassical("rimsky_korsakov_scheherazade_the_sea_and_sinbads_ship"), trackClassical("tchaikovsky_swan_lake_act_4_no_29_scene_finale")
                    })
    };

    /**
     * -1 means no station; `stopRadio` writes -1 here, which makes the panel show the no-signal
     * label.
     */
    public static int selectedStationIndex = -1;
    /**
     * Subtracted from each row's y in `drawStationList`; `radioScrollMax` is recomputed there as
     * the largest useful offset, never below 0.
     */
    public static int radioScrollOffset = 0;
    public static int radioScrollMax = 0;
    /**
     * Cleared and refilled by `drawRadioContent`, so it always describes the last frame drawn.
     */
    public static final List<RadioHitbox> radioHitboxes = new ArrayList<>();

    /**
     * Stays -1 until a station is tuned; `drawWaveformPanel` treats a negative value as fully
     * tuned.
     */
    private static long tuneStartTime = -1L;
    /**
     * Lets `onStationSelected` ignore repeat selections of the same station; `stopRadio` resets it
     * so the next selection retunes.
     */
    private static int lastTunedIndex = -1;
    private static SimpleSoundInstance currentTrackInstance = null;
    private static int currentTrackIndex = -1;

    private static final Random RANDOM = new Random();
    /**
     * Gives a newly started sound a 2 s grace period, so a sound not yet reported active is not
     * skipped at once.
     */
    private static long lastTrackStartTime = 0;
    /**
     * Wall-clock time of the last background check, used to throttle `onClientTick`.
     */
    private static long lastBackgroundCheckTime = 0;

    /**
     * Smoothed animation state carried between frames. It is synthetic motion, not measured from
     * the audio.
     */
    private static float currentVisualAmplitude = 0.05f;
    private static float transientSpike = 0.0f;
    private static float bassPhase = 0.0f;
    private static float treblePhase = 0.0f;

    /**
     * Runs at most once per 500 ms of wall-clock time, whatever the tick rate, then advances
     * playback.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        long now = System.currentTimeMillis();
        if (now - lastBackgroundCheckTime < 500) return;
        lastBackgroundCheckTime = now;
        updateBackgroundPlayback();
    }

    /**
     * A different index restarts the 600 ms tuning period and stops the playing sound. The next
     * background check then picks a fresh random track.
     */
    public static void onStationSelected(int index) {
        if (index != lastTunedIndex) {
            tuneStartTime = System.currentTimeMillis();
            lastTunedIndex = index;
            if (currentTrackInstance != null) {
                Minecraft.getInstance().getSoundManager().stop(currentTrackInstance);
                currentTrackInstance = null;
            }
        }
    }

    /**
     * Creates a variable-range sound event from the id on the fly and plays it as a UI sound, so
     * it is not positioned in the world.
     */
    private static void playTrack(ResourceLocation trackId) {
        currentTrackInstance = SimpleSoundInstance.forUI(SoundEvent.createVariableRangeEvent(trackId), 1.0F, 1.0F);
        Minecraft.getInstance().getSoundManager().play(currentTrackInstance);
        lastTrackStartTime = System.currentTimeMillis();
    }

    /**
     * Order matters here. Leaving the world or powering off stops the radio before the selection
     * is read. An out-of-range index just returns without touching the sound.
     */
    private static void updateBackgroundPlayback() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) { stopRadio(); return; }

        checkPowerState();

        if (selectedStationIndex == -1) { stopRadio(); return; }
        if (selectedStationIndex < 0 || selectedStationIndex >= STATIONS.length) return;

        RadioStation station = STATIONS[selectedStationIndex];
        if (station.playlist == null || station.playlist.length == 0) return;

        if (currentTrackInstance != null) {
            if (!mc.getSoundManager().isActive(currentTrackInstance)) {
                // When a track ends, the index wraps around the playlist. With the 20 classical
                // tracks, index 19 moves to 0.
                if (System.currentTimeMillis() - lastTrackStartTime > 2000L) {
                    currentTrackIndex = (currentTrackIndex + 1) % station.playlist.length;
                    playTrack(station.playlist[currentTrackIndex]);
                }
            }
        } else {
            // This 600 ms wait matches the tuning animation in `drawWaveformPanel` (elapsed /
            // 600), so music starts as the static clears.
            if (System.currentTimeMillis() - tuneStartTime > 600L) {
                // Only the first track after tuning is random; later tracks follow in order from
                // it.
                currentTrackIndex = RANDOM.nextInt(station.playlist.length);
                playTrack(station.playlist[currentTrackIndex]);
            }
        }
    }

    // Reads the Pip-Boy screen's power state reflectively and stops playback when it is powered down
    private static void checkPowerState() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen != null && mc.screen.getClass().getSimpleName().equals("PipBoyScreen")) {
            try {
                Field field = mc.screen.getClass().getDeclaredField("powerState");
                field.setAccessible(true);
                // Reading with a null receiver needs `powerState` to be static. Any reflection
                // failure falls into the empty catch and leaves playback as it is.
                Object state = field.get(null);
                if (state != null) {
                    String s = state.toString();
                    // Compares the value's string form, so an enum constant named OFF or
                    // TURNING_OFF matches without importing the screen's type.
                    if (s.equals("OFF") || s.equals("TURNING_OFF")) {
                        stopRadio();
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Clears both the sound and the selection. `currentTrackIndex` is kept, but it is overwritten
     * by the random pick on the next tune.
     */
    private static void stopRadio() {
        if (currentTrackInstance != null) {
            Minecraft.getInstance().getSoundManager().stop(currentTrackInstance);
            currentTrackInstance = null;
        }
        selectedStationIndex = -1;
        lastTunedIndex = -1;
    }

    /**
     * Splits the screen into a left list taking 60% of the width and a right signal panel. For
     * example, `crtWidth` 200 gives a 120 px list and an 80 px panel, both spanning from 40 px
     * below the top to 23 px above the bottom.
     */
    public static void drawRadioContent(GuiGraphics graphics, Font font, int mouseX, int mouseY,
                                        int screenX, int screenY, int crtWidth, int crtHeight) {
        // Also runs the power check every frame, so switching off stops sound without waiting for
        // the 500 ms tick.
        checkPowerState();
        radioHitboxes.clear();

        int hudY = screenY + crtHeight - 15;
        int panelTop = screenY + 40;
        int panelBot = hudY - 8;

        int listW = (int)(crtWidth * 0.60f);
        int rightPanelX = screenX + listW;
        int rightPanelW = crtWidth - listW;

        graphics.vLine(rightPanelX - 2, panelTop, panelBot, FalloutGuiConstants.DIM());

        drawStationList(graphics, font, mouseX, mouseY, screenX, panelTop, panelBot, listW);
        drawWaveformPanel(graphics, font, rightPanelX, rightPanelW, panelTop, panelBot);
    }

    /**
     * Draws 15 px rows clipped by a scissor rectangle to the panel, records a hitbox per row, and
     * derives the scroll limit from the content height.
     */
    private static void drawStationList(GuiGraphics graphics, Font font, int mouseX, int mouseY,
                                        int screenX, int panelTop, int panelBot, int listW) {
        int itemH = 15;
        int startX = screenX + 10;
        int maxW = listW - 15;
        graphics.enableScissor(startX, panelTop, startX + maxW, panelBot);

        int yOffset = panelTop + 5 - radioScrollOffset;
        for (int i = 0; i < STATIONS.length; i++) {
            RadioStation station = STATIONS[i];
            int rowY = yOffset;
            radioHitboxes.add(new RadioHitbox(startX, rowY, maxW, itemH, i));

            boolean hovered = mouseX >= startX && mouseX <= startX + maxW && mouseY >= rowY && mouseY <= rowY + itemH;
            boolean isSelected = selectedStationIndex == i;
            // Hover takes precedence over selection for both text and background colour.
            int col = hovered ? FalloutGuiConstants.HIGHLIGHT_TXT() : isSelected ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM();

            if (hovered || isSelected) {
                // ANDing with `0x44ffffff` keeps RGB and masks the alpha byte; an opaque BRIGHT
                // becomes alpha `0x44`, giving a faint fill.
                graphics.fill(startX, rowY, startX + maxW, rowY + itemH,
                        hovered ? FalloutGuiConstants.HIGHLIGHT_BG() : FalloutGuiConstants.BRIGHT() & 0x44ffffff);
            }

            String displayName = I18n.get(station.name);
            // Names wider than `maxW - 5` are cut to `maxW - 15` so the appended "..." still fits.
            if (font.width(displayName) > maxW - 5) {
                displayName = font.plainSubstrByWidth(displayName, maxW - 15) + "...";
            }
            graphics.drawString(font, displayName, startX + 2, rowY + 4, col, false);
            yOffset += itemH;
        }

        // `yOffset` minus its start equals `STATIONS.length * 15`. With 2 stations this gives 30 +
        // 15 = 45, so a 100 px visible height yields `radioScrollMax` 0.
        int totalContentH = (yOffset) - (panelTop + 5 - radioScrollOffset) + 15;
        int visibleH = panelBot - panelTop;
        radioScrollMax = Math.max(0, totalContentH - visibleH);

        graphics.disableScissor();
    }

    /**
     * Insets the wave area 20 px from top and bottom, leaving room for the station label near
     * `panelTop` and the track label near `panelBot`.
     */
    private static void drawWaveformPanel(GuiGraphics graphics, Font font, int rightPanelX, int rightPanelW, int panelTop, int panelBot) {
        int panelH = panelBot - panelTop;
        int waveAreaTop = panelTop + 20;
        int waveAreaBot = panelBot - 20;
        int waveAreaH = waveAreaBot - waveAreaTop;
        int centerY = waveAreaTop + (waveAreaH / 2);

        int waveX = rightPanelX + 6;
        int waveW = rightPanelW - 12;

        long now = System.currentTimeMillis();

        if (selectedStationIndex >= 0 && selectedStationIndex < STATIONS.length) {
            RadioStation station = STATIONS[selectedStationIndex];

            // Goes from 0 to 1 over 600 ms after tuning; 300 ms elapsed gives 0.5.
            float tuningProgress = 1.0f;
            if (tuneStartTime >= 0L) {
                long elapsed = now - tuneStartTime;
                tuningProgress = Math.min(1.0f, elapsed / 600.0f);
            }

            drawStationLabel(graphics, font, rightPanelX, rightPanelW, panelTop, I18n.get(station.name));

            String trackText = I18n.get(station.origin);
            // The title is the last dot segment of the sound path, so
            // `radio.classical.richard_wagner_ride_of_the_valkyries` shows as "RICHARD WAGNER RIDE
            // OF THE VALKYRIES". Before the first track starts, the origin text stays.
            if (tuningProgress >= 1.0f && currentTrackInstance != null && currentTrackIndex >= 0 && currentTrackIndex < station.playlist.length) {
                String path = station.playlist[currentTrackIndex].getPath();
                String[] parts = path.split("\\.");
                trackText = parts[parts.length - 1].replace('_', ' ').toUpperCase();
            } else if (tuningProgress < 1.0f) {
                trackText = I18n.get("pipboy.nukacraft.ui.tuning");
            }
            drawTrackLabel(graphics, font, rightPanelX, rightPanelW, panelBot, trackText);

            if (tuningProgress < 1.0f) {
                drawTuningStatic(graphics, waveX, waveW, waveAreaTop, waveAreaBot, centerY, now, tuningProgress);
            } else {
                drawActiveWaveform(graphics, station, waveX, waveW, waveAreaH, centerY, now);
            }

            // Drawn after the waveform, so the grid lines sit on top of it.
            drawScrollingGrid(graphics, waveX, waveW, waveAreaTop, waveAreaBot, centerY, now);

        } else {
            drawStationLabel(graphics, font, rightPanelX, rightPanelW, panelTop, I18n.get("pipboy.nukacraft.ui.no_signal"));
            graphics.hLine(waveX, waveX + waveW, centerY, FalloutGuiConstants.DIM());
            drawIdleNoise(graphics, waveX, waveW, centerY, now);
        }
    }

    /**
     * Labels wider than the panel minus 8 px are scaled down about their centre. The pose is
     * translated to the centre point before scaling and the text is drawn at 0,0. A 100 px label
     * in an 80 px panel gets scale 0.72.
     */
    private static void drawStationLabel(GuiGraphics graphics, Font font, int rightPanelX,
                                         int rightPanelW, int panelTop, String label) {
        int cx = rightPanelX + rightPanelW / 2;
        int labelW = font.width(label);
        if (labelW > rightPanelW - 8) {
            float scale = (rightPanelW - 8f) / labelW;
            graphics.pose().pushPose();
            graphics.pose().translate(cx, panelTop + 6, 0);
            graphics.pose().scale(scale, scale, 1f);
            FalloutGuiUtils.drawCenteredString(graphics, font, label, 0, 0, FalloutGuiConstants.BRIGHT());
            graphics.pose().popPose();
        } else {
            FalloutGuiUtils.drawCenteredString(graphics, font, label, cx, panelTop + 6, FalloutGuiConstants.BRIGHT());
        }
        graphics.hLine(rightPanelX + 6, rightPanelX + rightPanelW - 6, panelTop + 16, FalloutGuiConstants.DIM());
    }

    /**
     * Same shrink-to-fit approach as `drawStationLabel`, with a 12 px margin and the dim colour,
     * placed under a separator 14 px above the panel bottom.
     */
    private static void drawTrackLabel(GuiGraphics graphics, Font font, int rightPanelX,
                                       int rightPanelW, int panelBot, String label) {
        int cx = rightPanelX + rightPanelW / 2;
        graphics.hLine(rightPanelX + 6, rightPanelX + rightPanelW - 6, panelBot - 14, FalloutGuiConstants.DIM());
        int labelW = font.width(label);
        if (labelW > rightPanelW - 12) {
            float scale = (rightPanelW - 12f) / labelW;
            graphics.pose().pushPose();
            graphics.pose().translate(cx, panelBot - 11, 0);
            graphics.pose().scale(scale, scale, 1f);
            FalloutGuiUtils.drawCenteredString(graphics, font, label, 0, 0, FalloutGuiConstants.DIM());
            graphics.pose().popPose();
        } else {
            FalloutGuiUtils.drawCenteredString(graphics, font, label, cx, panelBot - 11, FalloutGuiConstants.DIM());
        }
    }

    /**
     * Synthesises a waveform from summed sines, since no audio level is read. Phases and amplitude
     * change once per call, so the animation speed follows the frame rate.
     */
    private static void drawActiveWaveform(GuiGraphics graphics, RadioStation station, int waveX, int waveW, int waveAreaH, int centerY, long now) {
        float timeSeconds = now / 1000f;
        float maxHalfAmp = (waveAreaH / 2f) * station.baseAmplitude;

        boolean isPlaying = currentTrackInstance != null && Minecraft.getInstance().getSoundManager().isActive(currentTrackInstance);

        if (isPlaying) {

            bassPhase += 0.05f + Math.sin(timeSeconds * 0.5f) * 0.02f;
            treblePhase += 0.2f;

            // `sin(10t)` is clipped to its positive half and multiplied by a slow cosine, giving
            // pulses whose sign and strength drift; the result lies in -1 to 1.
            float beat = (float)Math.max(0, Math.sin(timeSeconds * 10f)) * (float)Math.cos(timeSeconds * 1.5f);
            float baseEnergy = 0.15f;

            // Each frame has an 8% chance to set the spike to 1, and it decays by 0.8 per frame,
            // reaching about 0.33 after five frames.
            if (RANDOM.nextFloat() < 0.08f) {
                transientSpike = 1.0f;
            }
            transientSpike *= 0.8f;

            float targetAmp = baseEnergy + (beat * 0.4f) + (transientSpike * 0.6f);

            // Eases 30% of the remaining distance toward the target each frame, so amplitude
            // changes smoothly instead of jumping.
            currentVisualAmplitude += (targetAmp - currentVisualAmplitude) * 0.3f;

        } else {

            // With no active sound, amplitude settles toward 0.02 at 10% per frame and spikes are
            // dropped.
            currentVisualAmplitude += (0.02f - currentVisualAmplitude) * 0.1f;
            transientSpike = 0f;
        }

        int prevY = centerY;
        int coreColor = FalloutGuiConstants.BRIGHT();
        // Keeps the core RGB and forces alpha to `0x44` for a translucent halo behind the line.
        int glowColor = (coreColor & 0x00FFFFFF) | 0x44000000;

        int step = 2;
        for (int px = 0; px < waveW; px += step) {
            float normX = (float) px / waveW;

            // `sin(pi * x)` is 0 at both ends and 1 in the middle, pinning the wave to the panel
            // edges.
            float envelope = (float)Math.sin(normX * Math.PI);

            float wave = 0;


            // The low component spans 8 radians across the width and drifts with `bassPhase`; the
            // next one scrolls with time.
            wave += Math.sin(normX * 8.0f + bassPhase) * 0.6f;


            wave += Math.sin(normX * 24.0f - timeSeconds * 6.0f) * 0.3f;


            float hf1 = (float)Math.sin(normX * 120.0f + treblePhase);
            float hf2 = (float)Math.sin(normX * 190.0f - treblePhase * 1.5f);
            wave += hf1 * 0.1f;
            // The product of the two high-frequency sines only shows while `transientSpike` is
            // non-zero.
            wave += hf1 * hf2 * 0.8f * transientSpike;

            float distortion = 0;
            if (transientSpike > 0.5f && Math.random() < 0.05) {
                distortion = (float)((Math.random() * 20) - 10) * envelope;
            }


            // Worked example: wave 0.5, amplitude 0.3, `maxHalfAmp` 30 and envelope 1 give 4.5,
            // which truncates to a 4 px offset.
            float offsetY = (wave * currentVisualAmplitude * maxHalfAmp * envelope) + distortion;

            int y = centerY + (int) offsetY;
            // Keeps random distortion from drawing outside the wave area.
            y = Mth.clamp(y, centerY - waveAreaH / 2, centerY + waveAreaH / 2);

            // The first sample only seeds `prevY`; each later sample joins the previous point to
            // the current one.
            if (px > 0) {

                graphics.fill(waveX + px - step, prevY - 1, waveX + px, prevY + 2, glowColor);

                drawLine(graphics, waveX + px - step, prevY, waveX + px, y, coreColor);
            }
            prevY = y;
        }
    }

    /**
     * Integer Bresenham line plotted as 1 px fills, including both endpoints. From (0,0) to (3,1)
     * it plots (0,0), (1,0), (2,1) and (3,1).
     */
    private static void drawLine(GuiGraphics graphics, int x1, int y1, int x2, int y2, int color) {
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int err = dx - dy;
        while (true) {
            graphics.fill(x1, y1, x1 + 1, y1 + 1, color);
            if (x1 == x2 && y1 == y2) break;
            int e2 = 2 * err;
            if (e2 > -dy) { err -= dy; x1 += sx; }
            if (e2 < dx) { err += dx; y1 += sy; }
        }
    }

    private static void drawScrollingGrid(GuiGraphics graphics, int waveX, int waveW, int waveAreaTop, int waveAreaBot, int centerY, long now) {
        // Masks the dim colour's alpha byte with `0x33`, giving a faint grid.
        int gridColor = FalloutGuiConstants.DIM() & 0x33ffffff;

        graphics.hLine(waveX, waveX + waveW, centerY, gridColor);

        // Cycles from 0 to 20 every 2 s (the 2000 ms remainder divided by 100), matching the 20 px
        // grid spacing.
        float scrollOffset = (now % 2000L) / 100.0f;
        for (int ox = 0; ox < waveW; ox += 20) {
            // Adding `waveW` before the modulo keeps the position non-negative, so lines leave the
            // left edge and reappear on the right. With `ox` 0, offset 5 and width 100, the line
            // lands at 95.
            int gx = waveX + (int)((ox - scrollOffset + waveW) % waveW);

            if (currentVisualAmplitude > 0.3f) {
                gx += (int)((Math.random() - 0.5) * 2);
            }
            graphics.vLine(gx, waveAreaTop, waveAreaBot, gridColor);
        }
    }

    /**
     * Noise height shrinks linearly to zero as tuning completes. With progress 0.5 and a 60 px
     * area, it spans ±13.5 px.
     */
    private static void drawTuningStatic(GuiGraphics graphics, int waveX, int waveW, int waveAreaTop, int waveAreaBot, int centerY, long now, float progress) {
        int waveAreaH = waveAreaBot - waveAreaTop;
        int staticColor = FalloutGuiConstants.BRIGHT();
        float noiseAmp = (1f - progress) * (waveAreaH / 2f) * 0.9f;
        float t = now / 100.0f;
        // A new Random seeded from the clock each call makes the bar pattern a function of the
        // current time.
        Random rng = new Random((long)(t * 100));

        for (int px = 0; px < waveW; px += 2) {
            float noise = rng.nextFloat() * 2f - 1f;
            int dy = (int) (noise * noiseAmp);
            int sy = centerY + dy;
            // Keeps each bar's start inside the area; bar heights are 1 to 3 px.
            sy = Math.max(waveAreaTop, Math.min(waveAreaBot - 1, sy));

            int h = rng.nextInt(3) + 1;
            // Masks the alpha byte with `0xBB`, making the static bars slightly translucent.
            graphics.fill(waveX + px, sy, waveX + px + 2, sy + h, staticColor & 0xBBFFFFFF);
        }
    }

    /**
     * Joins points 4 px apart with `drawLine` in the dim colour, starting from `centerY` one step
     * left of `waveX`.
     */
    private static void drawIdleNoise(GuiGraphics graphics, int waveX, int waveW, int centerY, long now) {
        int dimColor = FalloutGuiConstants.DIM();
        int prevY = centerY;
        for (int px = 0; px < waveW; px += 4) {
            int dy = (int)((Math.random() - 0.5) * 2.0);
            int y = centerY + dy;
            drawLine(graphics, waveX + px - 4, prevY, waveX + px, y, dimColor);
            prevY = y;
        }
    }
}
