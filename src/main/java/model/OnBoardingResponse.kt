package model

// The onboarding reply class stands in data.model.newsignup.
typealias OnBoardingResponse = com.raldarel.melsalia.data.model.newsignup.OnBoardingResponse
