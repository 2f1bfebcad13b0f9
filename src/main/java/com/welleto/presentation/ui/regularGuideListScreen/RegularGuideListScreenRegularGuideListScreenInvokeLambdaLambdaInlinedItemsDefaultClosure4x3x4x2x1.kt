package com.welleto.presentation.ui.regularGuideListScreen

object RegularGuideListScreenRegularGuideListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure4x3x4x2x1 : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
