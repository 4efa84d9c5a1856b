package app.rfq2

// =====================================================
// CATEGORY UI MODELS
// =====================================================

class CategoryItem(
    val name: String,
    val isSelected: Boolean
)
