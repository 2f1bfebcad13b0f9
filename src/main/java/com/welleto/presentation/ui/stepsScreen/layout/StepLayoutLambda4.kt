/*
 * Packs captured values into shared generic fields so one two-argument function can stand in for
 * four composable bodies. Each constructor decides which field holds which argument, and the two
 * specialised ones also fix classId. invoke casts the fields back in the order the chosen body
 * expects and adds the Composer and Int it receives at the end. A value stored in the wrong field
 * for its classId fails with ClassCastException when invoke runs, not when the object is built.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel

import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.presentation.common.states.StepSectionInfo
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.common.viewmodels.TooltipViewModel
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel
import com.welleto.presentation.ui.galleryScreen.components.galleryCardLambda
import com.welleto.presentation.ui.inspirationScreen.components.imageLevelLambda
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

// One class serves several composable lambdas; classId selects which body runs
// and how the captured values are interpreted.
class StepLayoutLambda4 : Function2<Any?, Any?, Any?> {
    /**
     * Holds a PagerState for classId 0 and 3, a UserProjectDto for 1 and an EGalleryItemSize for
     * 2.
     */
    val target: Any?
    val content: Any?
    val extra: Any?
    val flag: Boolean
    /**
     * Holds a StepsScreenViewModel (0), a Function0 (1), a Function1 (2) or a nullable
     * StepSectionInfo (3).
     */
    val option: Any?
    val modifierOrModel: Any?
    val changed: Int
    val defaults: Int
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 runs the step pager content
     * body.
     */
    val classId:Int

    /**
     * Builds the classId 3 variant: sectionInfo goes into option and guideInfoViewModel into
     * extra, which is where the else branch reads them; step and ready are passed on as the two
     * Int arguments.
     */
    public constructor(state: PagerState,itemList: List<*>,sectionInfo: StepSectionInfo?,guideInfoViewModel: GuideInfoViewModel,modifier: Modifier,hasGuide: Boolean,step: Int,ready: Int):super(){
        this.target = state
        this.content = itemList
        this.option = sectionInfo
        this.extra = guideInfoViewModel
        this.modifierOrModel = modifier
        this.flag = hasGuide
        this.changed = step
        this.defaults = ready
        this.classId = 3
    }
    /**
     * Fits classId 0 and 1, whose branches cast modifierOrModel to a TooltipViewModel or a
     * GalleryScreenViewModel; the caller supplies classId.
     */
    public constructor(target: Any?,content: Any?,extra: Any?,flag: Boolean,option: Any?,viewModel: ViewModel?,changed: Int,defaults: Int,classId: Int):super(){
        this.target = target
        this.content = content
        this.extra = extra
        this.flag = flag
        this.option = option
        this.modifierOrModel = viewModel
        this.changed = changed
        this.defaults = defaults
        this.classId = classId
    }
    /**
     * Builds the classId 2 variant with items in content and size in target; branch 2 reads them
     * back in that order, then otherItems and onItemClick.
     */
    public constructor(items: List<*>,size: EGalleryItemSize?,otherItems: List<*>,onItemClick: Function1<*, *>,modifier: Modifier,flag: Boolean,changed: Int,defaults: Int):super(){
        this.content = items
        this.target = size
        this.extra = otherItems
        this.option = onItemClick
        this.modifierOrModel = modifier
        this.flag = flag
        this.changed = changed
        this.defaults = defaults
        this.classId = 2
    }

    /**
     * composer is cast to Composer and changedValue to Int, and both go last to every branch; a
     * null or differently typed argument throws.
     */
    public override fun invoke(composer: Any?, changedValue: Any?): Any? =
	when(classId){
     0 -> {
stepLayoutLambda(
            target as PagerState,
            content as List<*>,
            extra as GuideInfoViewModel,
            flag,
            option as StepsScreenViewModel,
            modifierOrModel as TooltipViewModel,
            changed,
            defaults,
            composer as Composer,
            changedValue as Int,
        )
}
     1 -> {
galleryCardLambda(
            target as UserProjectDto,
            content as String,
            extra as String,
            flag,
            option as Function0<*>,
            modifierOrModel as GalleryScreenViewModel,
            changed,
            defaults,
            composer as Composer,
            changedValue as Int,
        )
}
     2 -> {
imageLevelLambda(
            content as List<*>,
            target as EGalleryItemSize,
            extra as List<*>,
            option as Function1<*, *>,
            modifierOrModel as Modifier,
            flag,
            changed,
            defaults,
            composer as Composer,
            changedValue as Int,
        )
}
     else -> {
stepPagerContentLambda(
            target as PagerState,
            content as List<*>,
            option as StepSectionInfo?,
            extra as GuideInfoViewModel,
            modifierOrModel as Modifier,
            flag,
            changed,
            defaults,
            composer as Composer,
            changedValue as Int,
        )
}
}
	}
