/*
 * Builds the protobuf network description that the Monet engine runs for player post-processing.
 * buildNetDef walks a list of effect definitions in order and hands each to appendEffectOperators,
 * which appends one or more OperatorDef entries to a shared NetDef builder and returns the next
 * free operator slot, so the index is threaded through every call. The TencentSuperResolution
 * effect expands into a four-step chain, while any other effect name becomes a single operator of
 * that type. buildColorBlindnessArguments separately packages a mode string as an Argument keyed
 * by name.
 */
package com.tencent.monet;

import com.tencent.monet.protocol.TPMonetProtocol;
import com.tencent.monet.utils.TPMonetLog;

import java.util.ArrayList;
import java.util.HashMap;

public class TPMonetProtocolUtils {

    /**
     * Returns the operator index just past the ones appended here: one for a generic effect, four
     * for super resolution, so a start of 2 yields 3 or 6. protoBuilder.addOperator inserts at the
     * given position, so operateIndex must not exceed the builder's current operator count;
     * passing that count makes every insert an append. def.effectName must be non-null, because
     * equals is called on it.
     */
    public static int appendEffectOperators(TPMonetProtocol.NetDef.Builder protoBuilder,
                                            TVKMonetEffectNameDef def, int operateIndex) {
        // Exact, case-sensitive match. Any other name, including the default placeholder, falls
        // through to the single-operator path.
        if (def.effectName.equals("TencentSuperResolution")) {
            TPMonetProtocol.OperatorDef.Builder opDefYuvBuilder = TPMonetProtocol.OperatorDef.newBuilder();
            TPMonetProtocol.OperatorDef.Builder opDefConvBuilder = TPMonetProtocol.OperatorDef.newBuilder();
            TPMonetProtocol.OperatorDef.Builder opDefAssembleBuilder = TPMonetProtocol.OperatorDef.newBuilder();
            TPMonetProtocol.OperatorDef.Builder opDefRgbBuilder = TPMonetProtocol.OperatorDef.newBuilder();

            TPMonetProtocol.OperatorDef.InputDef.Builder inputYuvBuilder = TPMonetProtocol.OperatorDef.InputDef.newBuilder();
            TPMonetProtocol.OperatorDef.InputDef.Builder inputConvBuilder = TPMonetProtocol.OperatorDef.InputDef.newBuilder();
            TPMonetProtocol.OperatorDef.InputDef.Builder inputAssembleYBuilder = TPMonetProtocol.OperatorDef.InputDef.newBuilder();
            TPMonetProtocol.OperatorDef.InputDef.Builder inputAssembleUVBuilder = TPMonetProtocol.OperatorDef.InputDef.newBuilder();
            TPMonetProtocol.OperatorDef.InputDef.Builder inputRgbBuilder = TPMonetProtocol.OperatorDef.InputDef.newBuilder();

            TPMonetProtocol.DataDef.Builder dataDefYuvInputBuilder = TPMonetProtocol.DataDef.newBuilder();
            TPMonetProtocol.DataDef.Builder dataDefYuvOutputBuilder = TPMonetProtocol.DataDef.newBuilder();
            TPMonetProtocol.DataDef.Builder dataDefConvInputBuilder = TPMonetProtocol.DataDef.newBuilder();
            TPMonetProtocol.DataDef.Builder dataDefConvOutputBuilder = TPMonetProtocol.DataDef.newBuilder();
            TPMonetProtocol.DataDef.Builder dataDefAssembleInputBuilder = TPMonetProtocol.DataDef.newBuilder();
            TPMonetProtocol.DataDef.Builder dataDefAssembleOutputBuilder = TPMonetProtocol.DataDef.newBuilder();
            TPMonetProtocol.DataDef.Builder dataDefRgbUVInputBuilder = TPMonetProtocol.DataDef.newBuilder();
            TPMonetProtocol.DataDef.Builder dataDefRgbYInputBuilder = TPMonetProtocol.DataDef.newBuilder();
            TPMonetProtocol.DataDef.Builder dataDefRgbOutputBuilder = TPMonetProtocol.DataDef.newBuilder();

            // Operators are wired by data name: each later step's input name and index refer to an
            // earlier step's output name, so the name pairs below must stay in sync.
            inputYuvBuilder.setName(def.inputName);
            inputYuvBuilder.setIndex(0L);

            dataDefYuvInputBuilder.setName(def.inputName);
            dataDefYuvInputBuilder.setIndex(0L);
            // Every intermediate buffer in this chain is RGBA32F. Only the final YUV2RGB output
            // switches to RGBA8888, the same format the generic path uses.
            dataDefYuvInputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA32F);

            opDefYuvBuilder.addInput(0, inputYuvBuilder);
            opDefYuvBuilder.addInputData(0, dataDefYuvInputBuilder);
            opDefYuvBuilder.setType("RGB2YUV");
            opDefYuvBuilder.setName("yuv_output");

            dataDefYuvOutputBuilder.setName("yuv_output");
            dataDefYuvOutputBuilder.setIndex(0L);
            dataDefYuvOutputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA32F);

            opDefYuvBuilder.addOutputData(0, dataDefYuvOutputBuilder);

            inputConvBuilder.setName("yuv_output");
            inputConvBuilder.setIndex(0L);

            dataDefConvInputBuilder.setName("yuv_output");
            dataDefConvInputBuilder.setIndex(0L);
            dataDefConvInputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA32F);

            opDefConvBuilder.addInput(0, inputConvBuilder);
            opDefConvBuilder.addInputData(0, dataDefConvInputBuilder);
            opDefConvBuilder.setType("Conv");
            opDefConvBuilder.setName("yconv");

            dataDefConvOutputBuilder.setName("yconv");
            dataDefConvOutputBuilder.setIndex(0L);
            dataDefConvOutputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA32F);
            opDefConvBuilder.addOutputData(0, dataDefConvOutputBuilder);

            inputAssembleYBuilder.setName("yconv");
            inputAssembleYBuilder.setIndex(0L);

            dataDefAssembleInputBuilder.setName("yconv");
            dataDefAssembleInputBuilder.setIndex(0L);
            dataDefAssembleInputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA32F);
            opDefAssembleBuilder.addInput(0, inputAssembleYBuilder);
            opDefAssembleBuilder.addInputData(0, dataDefAssembleInputBuilder);
            opDefAssembleBuilder.setType("Assemble");
            opDefAssembleBuilder.setName("yassemble");

            dataDefAssembleOutputBuilder.setName("yassemble");
            dataDefAssembleOutputBuilder.setIndex(0L);
            dataDefAssembleOutputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA32F);
            opDefAssembleBuilder.addOutputData(0, dataDefAssembleOutputBuilder);

            // The final step takes two inputs. Position 0 is the yassemble result, and position 1
            // is index 1 of yuv_output, which the existing comment marks as uv; that input skips
            // the Conv and Assemble steps.
            inputAssembleUVBuilder.setName("yassemble");
            inputAssembleUVBuilder.setIndex(0L);
            dataDefRgbYInputBuilder.setName("yassemble");
            dataDefRgbYInputBuilder.setIndex(0L);
            dataDefRgbYInputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA32F);

            inputRgbBuilder.setName("yuv_output");
            inputRgbBuilder.setIndex(1L);
            dataDefRgbUVInputBuilder.setName("yuv_output");
            dataDefRgbUVInputBuilder.setIndex(1L);
            dataDefRgbUVInputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA32F);

            opDefRgbBuilder.addInput(0, inputAssembleUVBuilder);
            opDefRgbBuilder.addInput(1, inputRgbBuilder);  //[1]: uv
            opDefRgbBuilder.addInputData(0, dataDefRgbYInputBuilder);
            opDefRgbBuilder.addInputData(1, dataDefRgbUVInputBuilder);  //yuv_output [1]
            opDefRgbBuilder.setType("YUV2RGB");
            // The last operator and its output carry def.outputName, so the whole chain reads
            // def.inputName and writes def.outputName, just like a single-operator effect.
            opDefRgbBuilder.setName(def.outputName);
            dataDefRgbOutputBuilder.setName(def.outputName);
            dataDefRgbOutputBuilder.setIndex(0L);
            dataDefRgbOutputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA8888);
            opDefRgbBuilder.addOutputData(0, dataDefRgbOutputBuilder);

            // The four operators fill consecutive slots starting at operateIndex, in the order
            // RGB2YUV, Conv, Assemble, YUV2RGB.
            protoBuilder.addOperator(operateIndex++, opDefYuvBuilder);
            protoBuilder.addOperator(operateIndex++, opDefConvBuilder);
            protoBuilder.addOperator(operateIndex++, opDefAssembleBuilder);
            protoBuilder.addOperator(operateIndex++, opDefRgbBuilder);

            return operateIndex;
        }

        // Generic effect: one operator whose type is the effect name and whose name equals its
        // output data name. It reads def.inputName and writes def.outputName, both as RGBA8888.
        TPMonetProtocol.OperatorDef.Builder opDefBuilder = TPMonetProtocol.OperatorDef.newBuilder();

        TPMonetProtocol.OperatorDef.InputDef.Builder inputBuilder = TPMonetProtocol.OperatorDef.InputDef.newBuilder();
        inputBuilder.setName(def.inputName);
        inputBuilder.setIndex(0L); // input index

        TPMonetProtocol.DataDef.Builder dataDefInputBuilder = TPMonetProtocol.DataDef.newBuilder();
        dataDefInputBuilder.setIndex(0L);
        dataDefInputBuilder.setName(def.inputName); // input
        dataDefInputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA8888);

        opDefBuilder.addInputData(0, dataDefInputBuilder);
        opDefBuilder.addInput(0, inputBuilder);

        TPMonetProtocol.DataDef.Builder dataDefOutputBuilder = TPMonetProtocol.DataDef.newBuilder();
        dataDefOutputBuilder.setName(def.outputName);
        dataDefOutputBuilder.setIndex(0L); // output index
        dataDefOutputBuilder.setFormat(TPMonetProtocol.DataDef.DataFormat.RGBA8888);

        opDefBuilder.addOutputData(0, dataDefOutputBuilder);

        opDefBuilder.setType(def.effectName); // op type
        opDefBuilder.setName(def.outputName);

        protoBuilder.addOperator(operateIndex++, opDefBuilder);

        return operateIndex;
    }

    /**
     * Each def supplies its own input and output names, and nothing here links consecutive defs,
     * so chaining effects needs each def's inputName set to the previous def's outputName. An
     * empty list yields a NetDef with no operators that is still named PlayerPostProcess. The full
     * text form is logged on every build.
     */
    public static TPMonetProtocol.NetDef buildNetDef(ArrayList<TVKMonetEffectNameDef> effectNameDefs) {
        int operatorIndex = 0;
        TPMonetProtocol.NetDef.Builder protoBuilder = TPMonetProtocol.NetDef.newBuilder();
        for (TVKMonetEffectNameDef def : effectNameDefs) {
            operatorIndex = appendEffectOperators(protoBuilder, def, operatorIndex);
        }
        protoBuilder.setName("PlayerPostProcess");
        TPMonetProtocol.NetDef net = (TPMonetProtocol.NetDef) protoBuilder.build();
        TPMonetLog.info("Monet: generate protocol", net.toString());
        return net;
    }

    /**
     * Returns a one-entry map whose key equals the argument's own name, with mode stored unchanged
     * as the value. Mode is not validated.
     */
    public static HashMap<String, TPMonetProtocol.Argument> buildColorBlindnessArguments(String mode) {
        TPMonetProtocol.Argument.Builder argumentBuilder = TPMonetProtocol.Argument.newBuilder();
        argumentBuilder.setValue(mode);
        argumentBuilder.setName("ColorBlindnessCorrectionParameter");
        TPMonetProtocol.Argument argument = (TPMonetProtocol.Argument) argumentBuilder.build();
        HashMap<String, TPMonetProtocol.Argument> arguments = new HashMap<>();
        arguments.put("ColorBlindnessCorrectionParameter", argument);

        return arguments;
    }

    /**
     * Plain holder for one effect step. Its fields default to the literal invalidate, which is
     * sent unchanged if not overwritten.
     */
    public static class TVKMonetEffectNameDef {
        public String inputName = "invalidate";
        public String outputName = "invalidate";
        public String effectName = "invalidate";
    }
}
