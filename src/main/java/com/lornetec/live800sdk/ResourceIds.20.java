/*
 * Maps named Android mipmap and drawable resources to their integer ids, with one static accessor
 * per resource, grouped by resource type into two nested classes. Every accessor asks
 * SdkConfig.ResourceMode.isResourceIdEnabled() on each call. When that is true it returns the R
 * constant compiled into this package. When it is false it passes the type string and the resource
 * name to ResourceLookup.getResourceId and returns that result unchanged. Any Throwable raised on
 * either path, including one from the mode check, becomes a return value of 0, so callers must
 * treat 0 as "no resource". No state is kept here, so each call follows whatever mode is set at
 * that moment.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.SdkConfig;
import com.lornetec.live800lib.util.ResourceLookup;

/**
 * Resource IDs 查询类
 * 
 * 每个方法返回一个Android资源ID：可用时直接取编译时的 R 常量，
 * 否则按类型和名称动态查找；出错时返回 0。
 */
public final class ResourceIds {

    /**
     * Mipmap 资源 ID
     */
    public static final class MipmapIds {

        /** liv_voice_playing_007 */
        public static final int livVoicePlaying007Id() {
            // The try wraps the mode check as well as both ways of getting the id, so a failure in
            // any of the three ends in the same catch below.
            try {
                // Only the chosen branch of the conditional is evaluated. With resource ids
                // enabled this returns R.mipmap.liv_voice_playing_007. With them disabled it
                // returns whatever ResourceLookup.getResourceId("mipmap", "liv_voice_playing_007")
                // gives.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_007 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_007");
            } catch (Throwable t) {
                // Catching Throwable covers Errors as well as Exceptions, so nothing escapes to
                // the caller. Android does not give real resources the id 0, so callers can test
                // for it before using the id.
                return 0;
            }
        }

        /** liv_voice_playing_008 */
        public static final int livVoicePlaying008Id() {
            try {
                // The frames run from liv_voice_playing_000 to liv_voice_playing_038, which makes
                // 39 accessors. In this class they are not in numeric order: 007 to 032 come
                // first, 033 to 038 follow the delete-button accessor, and 000 to 006 close the
                // class. A caller assembling the sequence should therefore go by the number in the
                // name, not by position here.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_008 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_008");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_009 */
        public static final int livVoicePlaying009Id() {
            try {
                // Nothing is cached. Every call re-reads the mode flag and, in lookup mode,
                // repeats the ResourceLookup call. A caller that needs this id on each animation
                // step pays that cost every time unless it keeps the value.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_009 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_009");
            } catch (Throwable t) {
                // The same 0 is returned whatever was thrown, and the cause is neither logged nor
                // passed on, so the result alone does not show why the id could not be produced.
                return 0;
            }
        }

        /** liv_voice_playing_010 */
        public static final int livVoicePlaying010Id() {
            try {
                // The literal "mipmap" matches the R.mipmap field used in the other branch.
                // Changing the type string or the name in only one branch would make the two modes
                // return ids for different resources.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_010 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_010");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_011 */
        public static final int livVoicePlaying011Id() {
            try {
                // If the mode flag changes between two calls, this accessor can return the
                // compiled constant once and the looked-up id the next time. Both branches name
                // the same resource, liv_voice_playing_011.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_011 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_011");
            } catch (Throwable t) {
                // Because 0 is returned instead of an exception, a caller that loads all frames in
                // a loop keeps going after one failure. It ends up with a 0 for that frame rather
                // than an aborted sequence.
                return 0;
            }
        }

        /** liv_voice_playing_012 */
        public static final int livVoicePlaying012Id() {
            try {
                // Frame 012 follows the same rule as its neighbours: the R field name and the
                // lookup name are the same string, so switching modes changes only how the id is
                // obtained, not which frame it names.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_012 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_012");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_013 */
        public static final int livVoicePlaying013Id() {
            try {
                // In lookup mode the int from ResourceLookup is returned as is. This method does
                // not check it, so whatever that call reports for a name it cannot resolve reaches
                // the caller directly.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_013 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_013");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_014 */
        public static final int livVoicePlaying014Id() {
            try {
                // Example for frame 014 with ids disabled: getResourceId("mipmap",
                // "liv_voice_playing_014") runs, and its result is the return value.
                // R.mipmap.liv_voice_playing_014 is not read on that path.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_014 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_014");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_015 */
        public static final int livVoicePlaying015Id() {
            try {
                // The name carries a three-digit, zero-padded frame number. A caller that builds
                // names such as 015 from an integer must pad the same way, or the lookup branch
                // will be handed a different name.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_015 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_015");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_016 */
        public static final int livVoicePlaying016Id() {
            try {
                // Frame 016 sits in the middle of the 000 to 038 range. Its position in any
                // animation is set by the caller that collects these ids, not by this class.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_016 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_016");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_017 */
        public static final int livVoicePlaying017Id() {
            try {
                // The mode method is called through the nested SdkConfig.ResourceMode type each
                // time. Its answer at the moment of the call decides which of the two id sources
                // is used.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_017 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_017");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_018 */
        public static final int livVoicePlaying018Id() {
            try {
                // For frame 018 both branches yield an int. Any problem reaching either one is
                // turned into 0 by the catch, not reported.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_018 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_018");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_019 */
        public static final int livVoicePlaying019Id() {
            try {
                // Frame 019 is one of the 26 frames, 007 to 032, that appear before the
                // delete-button accessor in this class.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_019 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_019");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_020 */
        public static final int livVoicePlaying020Id() {
            try {
                // A caller comparing ids returned in the two modes should not assume they are
                // equal. The method only guarantees that both branches ask for
                // liv_voice_playing_020.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_020 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_020");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_021 */
        public static final int livVoicePlaying021Id() {
            try {
                // With resource ids enabled, frame 021 is read from R.mipmap. In that mode
                // ResourceLookup is not called at all.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_021 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_021");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_022 */
        public static final int livVoicePlaying022Id() {
            try {
                // Frame 022: the conditional picks between the compiled field and the string
                // lookup, and only the picked side runs.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_022 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_022");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_023 */
        public static final int livVoicePlaying023Id() {
            try {
                // Frame 023 uses the same pair of mipmap type and name as every other frame
                // accessor. Only the number in the name differs.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_023 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_023");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_024 */
        public static final int livVoicePlaying024Id() {
            try {
                // Frame 024: if the mode check itself throws, neither branch runs and the catch
                // returns 0.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_024 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_024");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_025 */
        public static final int livVoicePlaying025Id() {
            try {
                // For frame 025 in lookup mode, the call is getResourceId("mipmap",
                // "liv_voice_playing_025"). Its int is returned without change.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_025 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_025");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_026 */
        public static final int livVoicePlaying026Id() {
            try {
                // Frame 026 is obtained the same way as 025 and 027. Code that steps through the
                // frames can call the accessors in numeric order regardless of where they sit in
                // this class.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_026 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_026");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_027 */
        public static final int livVoicePlaying027Id() {
            try {
                // Frame 027: whichever branch runs, the result goes straight back to the caller.
                // There is no range check and no fallback id apart from the 0 in the catch.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_027 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_027");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_028 */
        public static final int livVoicePlaying028Id() {
            try {
                // Frame 028: the name string and the R field name must stay in step if the
                // resource is ever renamed.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_028 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_028");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_029 */
        public static final int livVoicePlaying029Id() {
            try {
                // Frame 029: each call re-evaluates the mode, so a caller that cached an id from
                // an earlier mode may hold a value from the other source.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_029 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_029");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_030 */
        public static final int livVoicePlaying030Id() {
            try {
                // Frame 030 is read the same way as the frames either side of it. Only the number
                // in the name changes.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_030 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_030");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_031 */
        public static final int livVoicePlaying031Id() {
            try {
                // Frame 031: a caller that gets 0 here should skip or replace this frame rather
                // than pass 0 on as a drawable id.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_031 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_031");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_032 */
        public static final int livVoicePlaying032Id() {
            try {
                // Frame 032 is the last of the first numeric run in this class. The next accessor
                // returns a different resource, not frame 033.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_032 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_032");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_btn_delete1 */
        public static final int livBtnDelete1Id() {
            try {
                // This accessor returns liv_btn_delete1, which is not a voice frame even though it
                // sits between frames 032 and 033. Code that collects frames by walking this class
                // in order would pick it up by mistake.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_btn_delete1 : ResourceLookup.getResourceId("mipmap", "liv_btn_delete1");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_033 */
        public static final int livVoicePlaying033Id() {
            try {
                // Frame 033 begins the second numeric run, which ends at 038. The resource type is
                // still mipmap.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_033 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_033");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_034 */
        public static final int livVoicePlaying034Id() {
            try {
                // Frame 034 is resolved with the same mipmap type string and matching name as the
                // other frames.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_034 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_034");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_035 */
        public static final int livVoicePlaying035Id() {
            try {
                // Frame 035: in enabled mode the compiled constant is returned directly, without
                // going through ResourceLookup.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_035 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_035");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_036 */
        public static final int livVoicePlaying036Id() {
            try {
                // Frame 036: any Throwable in either branch gives 0, so a missing frame shows up
                // as 0, not as an exception.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_036 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_036");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_037 */
        public static final int livVoicePlaying037Id() {
            try {
                // Frame 037 is produced exactly like 036 and 038. Only the numeric suffix in the
                // field and name differs.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_037 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_037");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_038 */
        public static final int livVoicePlaying038Id() {
            try {
                // Frame 038 is the highest-numbered voice frame returned by this class, so a
                // sequence built from these accessors ends here.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_038 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_038");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_pop_cancel */
        public static final int livVoicePopCancelId() {
            try {
                // liv_voice_pop_cancel is not part of the numbered frame sequence. It is fetched
                // the same way, under the mipmap type.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_pop_cancel : ResourceLookup.getResourceId("mipmap", "liv_voice_pop_cancel");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_pop_warning */
        public static final int livVoicePopWarningId() {
            try {
                // liv_voice_pop_warning: the lookup uses the full name, including the pop_warning
                // suffix, which must match the R field exactly.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_pop_warning : ResourceLookup.getResourceId("mipmap", "liv_voice_pop_warning");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** panel_but_keyboard_un */
        public static final int panelButKeyboardUnId() {
            try {
                // panel_but_keyboard_un has only the _un form here. No _n variant for the keyboard
                // is returned by this class.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.panel_but_keyboard_un : ResourceLookup.getResourceId("mipmap", "panel_but_keyboard_un");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** panel_but_voice_n */
        public static final int panelButVoiceNId() {
            try {
                // panel_but_voice_n and panel_but_voice_un are separate resources with separate
                // ids. A caller switching between them needs both accessors.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.panel_but_voice_n : ResourceLookup.getResourceId("mipmap", "panel_but_voice_n");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** panel_but_voice_un */
        public static final int panelButVoiceUnId() {
            try {
                // The _un variant of the voice button is fetched under the same mipmap type as the
                // _n variant above it.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.panel_but_voice_un : ResourceLookup.getResourceId("mipmap", "panel_but_voice_un");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_chat_ic_down */
        public static final int livChatIcDownId() {
            try {
                // liv_chat_ic_down is resolved like every other entry: the compiled field when
                // enabled, otherwise the name lookup, and 0 on any throw.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_chat_ic_down : ResourceLookup.getResourceId("mipmap", "liv_chat_ic_down");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_chat_ic_excl */
        public static final int livChatIcExclId() {
            try {
                // liv_chat_ic_excl: the return value depends on the current mode at call time, not
                // on any earlier call.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_chat_ic_excl : ResourceLookup.getResourceId("mipmap", "liv_chat_ic_excl");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_chat_ic_pdf */
        public static final int livChatIcPdfId() {
            try {
                // The liv_chat_ic_ accessors from pdf to zip each return a separate id. Choosing
                // which one to show for a given item is up to the caller.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_chat_ic_pdf : ResourceLookup.getResourceId("mipmap", "liv_chat_ic_pdf");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_chat_ic_ppt */
        public static final int livChatIcPptId() {
            try {
                // liv_chat_ic_ppt uses the same mipmap type string as the pdf accessor above it.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_chat_ic_ppt : ResourceLookup.getResourceId("mipmap", "liv_chat_ic_ppt");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_chat_ic_retry */
        public static final int livChatIcRetryId() {
            try {
                // liv_chat_ic_retry: a 0 result means neither source produced an id without
                // throwing.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_chat_ic_retry : ResourceLookup.getResourceId("mipmap", "liv_chat_ic_retry");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_chat_ic_txt */
        public static final int livChatIcTxtId() {
            try {
                // liv_chat_ic_txt follows the same pattern. Only the final part of the name
                // differs from the other chat icons.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_chat_ic_txt : ResourceLookup.getResourceId("mipmap", "liv_chat_ic_txt");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_chat_ic_unknown */
        public static final int livChatIcUnknownId() {
            try {
                // liv_chat_ic_unknown is an ordinary accessor. This class does not use it as a
                // fallback when another icon lookup fails; failures return 0.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_chat_ic_unknown : ResourceLookup.getResourceId("mipmap", "liv_chat_ic_unknown");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_chat_ic_word */
        public static final int livChatIcWordId() {
            try {
                // liv_chat_ic_word: in lookup mode the string "liv_chat_ic_word" is passed
                // unchanged to ResourceLookup.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_chat_ic_word : ResourceLookup.getResourceId("mipmap", "liv_chat_ic_word");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_chat_ic_zip */
        public static final int livChatIcZipId() {
            try {
                // liv_chat_ic_zip is the last of the liv_chat_ic_ icons in this class.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_chat_ic_zip : ResourceLookup.getResourceId("mipmap", "liv_chat_ic_zip");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_function_satisfaction */
        public static final int livFunctionSatisfactionId() {
            try {
                // liv_function_satisfaction is fetched as a mipmap like the icons around it. Its
                // id is not tied to any other accessor.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_function_satisfaction : ResourceLookup.getResourceId("mipmap", "liv_function_satisfaction");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_ic_add */
        public static final int livIcAddId() {
            try {
                // liv_ic_add and liv_ic_add_blue are two separate resources. This accessor returns
                // only the plain one.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_ic_add : ResourceLookup.getResourceId("mipmap", "liv_ic_add");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_ic_add_blue */
        public static final int livIcAddBlueId() {
            try {
                // liv_ic_add_blue: the _blue suffix is part of the name in both branches, so the
                // two modes agree on which resource they mean.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_ic_add_blue : ResourceLookup.getResourceId("mipmap", "liv_ic_add_blue");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_ic_expression */
        public static final int livIcExpressionId() {
            try {
                // liv_ic_expression is paired with a _blue variant below. Each call returns the id
                // for exactly one of the pair.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_ic_expression : ResourceLookup.getResourceId("mipmap", "liv_ic_expression");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_ic_expression_blue */
        public static final int livIcExpressionBlueId() {
            try {
                // liv_ic_expression_blue is resolved with its full suffixed name, the same as its
                // R field.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_ic_expression_blue : ResourceLookup.getResourceId("mipmap", "liv_ic_expression_blue");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_ic_network_error_toast */
        public static final int livIcNetworkErrorToastId() {
            try {
                // liv_ic_network_error_toast: like every accessor, this gives 0 rather than
                // throwing, so code showing an error toast still runs when the icon cannot be
                // resolved, but it receives 0.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_ic_network_error_toast : ResourceLookup.getResourceId("mipmap", "liv_ic_network_error_toast");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_page_selected */
        public static final int livPageSelectedId() {
            try {
                // liv_page_selected and liv_page_unselected are fetched separately. A caller that
                // swaps between them calls the matching accessor each time.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_page_selected : ResourceLookup.getResourceId("mipmap", "liv_page_selected");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_page_unselected */
        public static final int livPageUnselectedId() {
            try {
                // liv_page_unselected uses the same mipmap type and lookup path as
                // liv_page_selected.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_page_unselected : ResourceLookup.getResourceId("mipmap", "liv_page_unselected");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_toast_error_icon */
        public static final int livToastErrorIconId() {
            try {
                // liv_toast_error_icon is a separate resource from liv_ic_network_error_toast,
                // with its own field and lookup name.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_toast_error_icon : ResourceLookup.getResourceId("mipmap", "liv_toast_error_icon");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_000 */
        public static final int livVoicePlaying000Id() {
            try {
                // Frame 000 opens the numeric range but comes near the end of this class. Sorting
                // by name is what puts it first.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_000 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_000");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_001 */
        public static final int livVoicePlaying001Id() {
            try {
                // Frame 001: the three-digit name is used unchanged in the lookup branch.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_001 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_001");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_002 */
        public static final int livVoicePlaying002Id() {
            try {
                // Frame 002 goes through the same conditional and catch as every other frame.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_002 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_002");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_003 */
        public static final int livVoicePlaying003Id() {
            try {
                // Frame 003: in lookup mode only ResourceLookup is consulted, and R.mipmap is not
                // read.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_003 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_003");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_004 */
        public static final int livVoicePlaying004Id() {
            try {
                // Frame 004: a Throwable from either branch turns into 0 for this frame alone and
                // does not affect other accessors.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_004 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_004");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_005 */
        public static final int livVoicePlaying005Id() {
            try {
                // Frame 005: the mode flag is read fresh for this call, the same as for every
                // other accessor.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_005 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_005");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** liv_voice_playing_006 */
        public static final int livVoicePlaying006Id() {
            try {
                // Frame 006 is the last accessor in MipmapIds and closes the gap before 007,
                // completing the 39 frames from 000 to 038.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.mipmap.liv_voice_playing_006 : ResourceLookup.getResourceId("mipmap", "liv_voice_playing_006");
            } catch (Throwable t) {
                // As in every accessor, 0 is the only value this method produces on its own; every
                // other result comes from R or from ResourceLookup.
                return 0;
            }
        }

    }

    /**
     * Drawable 资源 ID
     */
    public static final class DrawableIds {

        /** abc_ic_menu_overflow_material */
        public static final int abcIcMenuOverflowMaterialId() {
            // Drawable accessors differ from the mipmap ones only in using R.drawable and passing
            // "drawable" as the type string. The mode check and the 0-on-Throwable rule are the
            // same.
            try {
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_menu_overflow_material : ResourceLookup.getResourceId("drawable", "abc_ic_menu_overflow_material");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_menu_paste_mtrl_am_alpha */
        public static final int abcIcMenuPasteMtrlAmAlphaId() {
            // abc_ic_menu_paste_mtrl_am_alpha: the whole long name is used in both branches and
            // must match the R field exactly.
            try {
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_menu_paste_mtrl_am_alpha : ResourceLookup.getResourceId("drawable", "abc_ic_menu_paste_mtrl_am_alpha");
            } catch (Throwable t) {
                // A 0 here reaches the caller just as it does in the mipmap accessors. Code
                // handling drawables must test for it in the same way.
                return 0;
            }
        }

        /** abc_ic_menu_selectall_mtrl_alpha */
        public static final int abcIcMenuSelectallMtrlAlphaId() {
            try {
                // abc_ic_menu_selectall_mtrl_alpha is resolved under the drawable type. Passing
                // "mipmap" would ask the lookup for a different resource type.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_menu_selectall_mtrl_alpha : ResourceLookup.getResourceId("drawable", "abc_ic_menu_selectall_mtrl_alpha");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_menu_share_mtrl_alpha */
        public static final int abcIcMenuShareMtrlAlphaId() {
            try {
                // abc_ic_menu_share_mtrl_alpha: enabled mode reads R.drawable directly, and
                // disabled mode calls ResourceLookup with "drawable".
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_menu_share_mtrl_alpha : ResourceLookup.getResourceId("drawable", "abc_ic_menu_share_mtrl_alpha");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_search_api_material */
        public static final int abcIcSearchApiMaterialId() {
            try {
                // abc_ic_search_api_material and abc_ic_voice_search_api_material are separate
                // drawables with separate ids.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_search_api_material : ResourceLookup.getResourceId("drawable", "abc_ic_search_api_material");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_star_black_16dp */
        public static final int abcIcStarBlack16dpId() {
            try {
                // The star drawables come in 16dp, 36dp and 48dp names, and each size is its own
                // resource. Choosing a size means calling the matching accessor.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_star_black_16dp : ResourceLookup.getResourceId("drawable", "abc_ic_star_black_16dp");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_star_black_36dp */
        public static final int abcIcStarBlack36dpId() {
            try {
                // abc_ic_star_black_36dp is the middle size of the three full-star drawables.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_star_black_36dp : ResourceLookup.getResourceId("drawable", "abc_ic_star_black_36dp");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_star_black_48dp */
        public static final int abcIcStarBlack48dpId() {
            try {
                // abc_ic_star_black_48dp is the largest full-star name returned by this class.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_star_black_48dp : ResourceLookup.getResourceId("drawable", "abc_ic_star_black_48dp");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_star_half_black_16dp */
        public static final int abcIcStarHalfBlack16dpId() {
            try {
                // The half-star set repeats the same three sizes as the full-star set. This
                // accessor returns the 16dp one.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_star_half_black_16dp : ResourceLookup.getResourceId("drawable", "abc_ic_star_half_black_16dp");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_star_half_black_36dp */
        public static final int abcIcStarHalfBlack36dpId() {
            try {
                // abc_ic_star_half_black_36dp: same lookup path as the full-star 36dp accessor,
                // under a different name.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_star_half_black_36dp : ResourceLookup.getResourceId("drawable", "abc_ic_star_half_black_36dp");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_star_half_black_48dp */
        public static final int abcIcStarHalfBlack48dpId() {
            try {
                // abc_ic_star_half_black_48dp is the largest half-star name. A 0 result means it
                // could not be resolved without throwing.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_star_half_black_48dp : ResourceLookup.getResourceId("drawable", "abc_ic_star_half_black_48dp");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_ic_voice_search_api_material */
        public static final int abcIcVoiceSearchApiMaterialId() {
            try {
                // abc_ic_voice_search_api_material follows the same pattern as the search
                // drawable, with its own name.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_ic_voice_search_api_material : ResourceLookup.getResourceId("drawable", "abc_ic_voice_search_api_material");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_item_background_holo_dark */
        public static final int abcItemBackgroundHoloDarkId() {
            try {
                // abc_item_background_holo_dark and its _light counterpart are separate resources.
                // A caller picking one by theme needs both accessors.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_item_background_holo_dark : ResourceLookup.getResourceId("drawable", "abc_item_background_holo_dark");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_item_background_holo_light */
        public static final int abcItemBackgroundHoloLightId() {
            try {
                // abc_item_background_holo_light uses the same drawable type string as the dark
                // variant above it.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_item_background_holo_light : ResourceLookup.getResourceId("drawable", "abc_item_background_holo_light");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_list_divider_mtrl_alpha */
        public static final int abcListDividerMtrlAlphaId() {
            try {
                // abc_list_divider_mtrl_alpha: the mode check decides between the compiled field
                // and the lookup, and failures give 0.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_list_divider_mtrl_alpha : ResourceLookup.getResourceId("drawable", "abc_list_divider_mtrl_alpha");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_list_focused_holo */
        public static final int abcListFocusedHoloId() {
            try {
                // abc_list_focused_holo has no dark or light variant among these accessors.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_list_focused_holo : ResourceLookup.getResourceId("drawable", "abc_list_focused_holo");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_list_longpressed_holo */
        public static final int abcListLongpressedHoloId() {
            try {
                // abc_list_longpressed_holo is resolved like abc_list_focused_holo, under a
                // different name.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_list_longpressed_holo : ResourceLookup.getResourceId("drawable", "abc_list_longpressed_holo");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_list_pressed_holo_dark */
        public static final int abcListPressedHoloDarkId() {
            try {
                // abc_list_pressed_holo_dark and abc_list_pressed_holo_light are separate
                // drawables with separate ids.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_list_pressed_holo_dark : ResourceLookup.getResourceId("drawable", "abc_list_pressed_holo_dark");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_list_pressed_holo_light */
        public static final int abcListPressedHoloLightId() {
            try {
                // abc_list_pressed_holo_light uses the same lookup path as its dark counterpart.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_list_pressed_holo_light : ResourceLookup.getResourceId("drawable", "abc_list_pressed_holo_light");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_list_selector_background_transition_holo_dark */
        public static final int abcListSelectorBackgroundTransitionHoloDarkId() {
            try {
                // abc_list_selector_background_transition_holo_dark is the longest name here. It
                // is passed whole, so any change to the R field name must be copied into this
                // string.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_list_selector_background_transition_holo_dark : ResourceLookup.getResourceId("drawable", "abc_list_selector_background_transition_holo_dark");
            } catch (Throwable t) {
                return 0;
            }
        }

        /** abc_list_selector_background_transition_holo_light */
        public static final int abcListSelectorBackgroundTransitionHoloLightId() {
            try {
                // abc_list_selector_background_transition_holo_light is the last accessor in
                // DrawableIds and follows the same enabled-or-lookup rule as the rest.
                return SdkConfig.ResourceMode.isResourceIdEnabled() ? R.drawable.abc_list_selector_background_transition_holo_light : ResourceLookup.getResourceId("drawable", "abc_list_selector_background_transition_holo_light");
            } catch (Throwable t) {
                // Like every other accessor, this one turns any Throwable into 0, so no exception
                // from either resource source ever leaves this class.
                return 0;
            }
        }

    }

}
