package app.loader2

// The product-listing screen and its product and supplier tabs name their shared view model
// AccountViewModel; it is the ProductListViewModel that ViewModelFactory creates.
typealias AccountViewModel = ProductListViewModel
