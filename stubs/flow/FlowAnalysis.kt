// Stand-in for the flow-analysis class of the obfuscated third-party type-checker fragment
// (src/main/java/types/TypeOperations.java names FlowAnalysis.FlowState); no members are called.
package flow

class FlowAnalysis {
    class FlowState
}
