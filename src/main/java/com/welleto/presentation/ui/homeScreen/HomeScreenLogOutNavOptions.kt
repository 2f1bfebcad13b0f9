package com.welleto.presentation.ui.homeScreen

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.welleto.presentation.navigation.SubGraph

// 0 marks the pop-up as inclusive; otherwise pops the back stack up to the auth graph.
class HomeScreenLogOutNavOptions(val classId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (classId) {
            // Id 0 receives a PopUpToBuilder. Any other id receives a NavOptionsBuilder and nests
            // id 0, so the Auth graph itself is popped too.
            0 -> (p1 as PopUpToBuilder).inclusive = true
            else -> (p1 as NavOptionsBuilder).popUpTo(SubGraph.Auth, HomeScreenLogOutNavOptions(0))
        }
    }
}
