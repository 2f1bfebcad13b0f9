/*
 * Ignores any query, so "docs/Guide.PDF?page=2" counts as a PDF link.
 */
package com.welleto.presentation.util

fun isPdfLink(url: String): Boolean =
    url.substringBefore('?').endsWith(".pdf", ignoreCase = true)
