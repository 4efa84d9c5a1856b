/*
 * Builds view model instances on demand for the Android lifecycle library: when a
 * ViewModelProvider needs a view model it does not yet hold, it calls create with the requested
 * class, and create walks a chain of type tests to decide which concrete class to build. Most
 * branches wrap the one ApiHelper given to the constructor in a new ApiRepository and hand that
 * repository to the new object, through its constructor, a setter or a public field. Many branches
 * also install fresh MutableLiveData holders, and one branch two HashSets, before returning the
 * object. The first test that passes decides the result, and a class that passes none ends in an
 * IllegalArgumentException.
 */
package app.auth;

import app.loader.AddressViewModel;
import app.api.ApiRepository;
import app.enquiry2.EnqListViewModel;
import app.enquiry2.EnquiryFormViewModel;
import app.enquiry2.EnquiryViewModel;
import app.enquiry2.OnboardingViewModel;
import app.loader.BannerViewModel;
import app.loader.BradaRenViewModel;
import app.loader.CallViewModel;
import app.loader.CategoryViewModel;
import app.loader.CompanyViewModel;
import app.loader.DetailViewModel;
import app.loader.FeedbackViewModel;
import app.loader.FilterViewModel;
import app.loader.FirebaseTokenRegViewModel;
import app.loader.FiltersViewModel;
import app.loader.ForgotPasswordViewModel;
import app.loader.HomeViewModel;
import app.loader.LocalFetcher;
import app.enquiry2.LocalSource;
import app.loader.LoginViewModel;
import app.loader.MessageViewModel;
import app.loader.ProfileViewModel;
import app.loader.RepositoryViewModel;
import app.loader.ReviewViewModel;
import app.loader.SearchHomeViewModel;
import app.loader.SettingsViewModel;
import app.loader.SplashViewModel;
import app.loader2.AllCategoriesViewModel;
import app.loader2.CategoriesViewModel;
import app.loader2.ProductDetailsViewModel;
import app.loader2.ProductListViewModel;
import app.loader2.SupListViewModel;
import app.loader3.WishListViewModel;
import app.notifications.list.NotificationsViewModel;
import app.repo.ErrorViewModel;
import app.repo.PostRfqViewModel;
import app.repo.RfqListViewModel;
import app.repository.flow.FavoritesViewModel;
import app.repository.flow.HistoryViewModel;
import app.repository.flow.OtpViewModel;
import app.repository.flow.ReportViewModel;
import app.repository.flow.SignInViewModel;
import app.repository.flow.VerifyOtpViewModel;
import api.ApiHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashSet;

import com.raldarel.melsalia.data.model.supportchat.SupportChatViewModel;

/**
 * Creates the app's view models, giving each one a repository built from the shared dependencies.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * A single ApiHelper (the screens also call it ViewModelInitializer) backs every repository this factory creates. The reference is
     * fixed at construction, but the object it points to is passed on as is, not copied per
     * repository.
     */
    public final ApiHelper dependencies;

    /**
     * The helper is stored without a null check, so a null value is accepted here and only reaches
     * the repositories that create builds later. Because the field is final, every view model this
     * factory ever creates is wired to the same helper object.
     */
    public ViewModelFactory(ApiHelper dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Each test asks whether modelClass is the listed class or one of its supertypes. A request
     * for an exact listed class matches its own branch, a request for a subclass of a listed class
     * does not, and a request for a type shared by several listed classes is answered by the
     * earliest of them. The (T) casts are unchecked because of erasure; they hold because the
     * built object is an instance of the class that made the test pass, and modelClass is
     * assignable from that class.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Example: create(LoginViewModel.class) passes this first test. A request for any
        // supertype of LoginViewModel also passes it, so that request gets a LoginViewModel even
        // if a later branch names a class sharing that supertype.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            // A new repository is built on every call, so no two view models share an
            // ApiRepository instance. All of them still wrap the same dependencies object, so
            // anything that object holds is visible to every repository.
            ApiRepository repository = new ApiRepository(dependencies);
            // Here the repository goes in through the constructor, so it is already available
            // while the LoginViewModel is being constructed.
            return (T) new LoginViewModel(repository);

        }
        else if (modelClass.isAssignableFrom(ForgotPasswordViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            return (T) new ForgotPasswordViewModel(repository);

        }
        else if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            // ProfileViewModel is built with its no-argument constructor and wired afterwards. Its
            // constructor therefore runs before repository and the two LiveData holders are
            // assigned, and code in that constructor cannot rely on them.
            ApiRepository repository = new ApiRepository(dependencies);
            ProfileViewModel profileViewModel = new ProfileViewModel();
            profileViewModel.repository = repository;
            // Each ProfileViewModel gets its own pair of new holders, so values posted to one
            // instance are never seen by observers of another.
            profileViewModel.firstLiveData = new MutableLiveData<>();
            profileViewModel.secondLiveData = new MutableLiveData<>();
            return (T) profileViewModel;

        }
        else if (modelClass.isAssignableFrom(app.myprofile.SchoolProfileViewModel.class)) {
            // SchoolProfileViewModel is named by its full package because it is not among the
            // imports. The repository is assigned straight into the field, and no LiveData holders
            // are installed for it here.
            app.myprofile.SchoolProfileViewModel schoolProfileViewModel = new app.myprofile.SchoolProfileViewModel();
            schoolProfileViewModel.repository = new ApiRepository(dependencies);
            return (T) schoolProfileViewModel;

        }
        else if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // HomeViewModel gets a repository and just one holder, firstLiveData. Any other holder
            // it declares is not set by this factory.
            HomeViewModel homeViewModel = new HomeViewModel();
            homeViewModel.repository = repository;
            homeViewModel.firstLiveData = new MutableLiveData<>();
            return (T) homeViewModel;
        }
        else if (modelClass.isAssignableFrom(CategoryViewModel.class)) {
            // This CategoryViewModel is the imported app.loader type, which is distinct from
            // app.loader2.CategoryViewModel further down. It is built with no repository and no
            // holders, so it depends on nothing held by this factory.
            return (T) new CategoryViewModel();
        }
        else if (modelClass.isAssignableFrom(RepositoryViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // RepositoryViewModel is wired by field after construction, as are FiltersViewModel,
            // ReviewViewModel, FeedbackViewModel, CallViewModel and DetailViewModel below. None of
            // these receives a LiveData holder from the factory.
            RepositoryViewModel repositoryViewModel = new RepositoryViewModel();
            repositoryViewModel.repository = repository;
            return (T) repositoryViewModel;
        }
        else if (modelClass.isAssignableFrom(FiltersViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            FiltersViewModel filtersViewModel = new FiltersViewModel();
            filtersViewModel.repository = repository;
            return (T) filtersViewModel;
        }
        else if (modelClass.isAssignableFrom(ReviewViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            ReviewViewModel reviewViewModel = new ReviewViewModel();
            reviewViewModel.repository = repository;
            return (T) reviewViewModel;
        }
        else if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            // SettingsViewModel is built from its no-argument constructor alone and does not
            // receive the shared helper in any form.
            return (T) new SettingsViewModel();
        }
        else if (modelClass.isAssignableFrom(FeedbackViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            FeedbackViewModel feedbackViewModel = new FeedbackViewModel();
            feedbackViewModel.repository = repository;
            return (T) feedbackViewModel;
        }
        else if (modelClass.isAssignableFrom(CallViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            CallViewModel callViewModel = new CallViewModel();
            callViewModel.repository = repository;
            return (T) callViewModel;
        }
        else if (modelClass.isAssignableFrom(SearchHomeViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // SearchHomeViewModel takes its repository as a constructor argument, as
            // MessageViewModel, CompanyViewModel and BradaRenViewModel do below. For these
            // classes, the repository is set before any of their own initialisation runs.
            return (T) new SearchHomeViewModel(repository);
        }
        else if (modelClass.isAssignableFrom(DetailViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            DetailViewModel detailViewModel = new DetailViewModel();
            detailViewModel.repository = repository;
            return (T) detailViewModel;
        }
        else if (modelClass.isAssignableFrom(MessageViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            return (T) new MessageViewModel(repository);
        }
        else if (modelClass.isAssignableFrom(LocalFetcher.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // LocalFetcher passes through the same type test as the view models and is wired by
            // field like them. The cast back to T relies only on the test having passed.
            LocalFetcher localFetcher = new LocalFetcher();
            localFetcher.repository = repository;
            return (T) localFetcher;
        }
        else if (modelClass.isAssignableFrom(CompanyViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            return (T) new CompanyViewModel(repository);
        }
        else if (modelClass.isAssignableFrom(BradaRenViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            return (T) new BradaRenViewModel(repository);
        }
        else if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            // SplashViewModel, like SettingsViewModel, is created bare and receives no repository.
            return (T) new SplashViewModel();
        }
        else if (modelClass.isAssignableFrom(SupportChatViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // SupportChatViewModel comes from the separately imported supportchat package but is
            // wired the same way, with a new repository passed to its constructor.
            return (T) new SupportChatViewModel(repository);
        }
        else if (modelClass.isAssignableFrom(FilterViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            FilterViewModel filterViewModel = new FilterViewModel();
            filterViewModel.repository = repository;
            return (T) filterViewModel;
        }
        else if (modelClass.isAssignableFrom(app.enquiry2.OnboardingViewModel.class)) {
            // The test names OnboardingViewModel by its full package, while construction uses the
            // imported simple name. Both refer to app.enquiry2.OnboardingViewModel, which takes
            // its repository through the constructor.
            ApiRepository repository = new ApiRepository(dependencies);
            return (T) new OnboardingViewModel(repository);
        }
        else if (modelClass.isAssignableFrom(app.enquiry2.EnquiryFormViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // EnquiryFormViewModel has no holders installed; only its repository field is set
            // after construction.
            EnquiryFormViewModel enquiryFormViewModel = new EnquiryFormViewModel();
            enquiryFormViewModel.repository = repository;
            return (T) enquiryFormViewModel;
        }
        else if (modelClass.isAssignableFrom(app.enquiry2.EnqListViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            EnqListViewModel enqListViewModel = new EnqListViewModel();
            // EnqListViewModel takes its repository through the setter setApi instead of a public
            // field. Whatever setApi does with it happens before the instance is returned.
            enqListViewModel.setApi(repository);
            return (T) enqListViewModel;
        }
        else if (modelClass.isAssignableFrom(RfqListViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // The local names repoViewModel and repoItemViewModel in this branch and the next hold
            // RfqListViewModel and PostRfqViewModel. Both are wired by field only.
            RfqListViewModel repoViewModel = new RfqListViewModel();
            repoViewModel.repository = repository;
            return (T) repoViewModel;
        }
        else if (modelClass.isAssignableFrom(PostRfqViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            PostRfqViewModel repoItemViewModel = new PostRfqViewModel();
            repoItemViewModel.repository = repository;
            return (T) repoItemViewModel;
        }
        else if (modelClass.isAssignableFrom(EnquiryViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            EnquiryViewModel enquiryViewModel = new EnquiryViewModel();
            enquiryViewModel.repository = repository;
            return (T) enquiryViewModel;
        }

        else if (modelClass.isAssignableFrom(LocalSource.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // LocalSource receives a repository and three new holders, firstLiveData through
            // thirdLiveData, all set before it is returned.
            LocalSource localSource = new LocalSource();
            localSource.repository = repository;
            localSource.firstLiveData = new MutableLiveData<>();
            localSource.secondLiveData = new MutableLiveData<>();
            localSource.thirdLiveData = new MutableLiveData<>();
            return (T) localSource;
        }

        else if (modelClass.isAssignableFrom(app.enquiry2.EnquiryFormViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            EnquiryFormViewModel enquiryFormViewModel = new EnquiryFormViewModel();
            enquiryFormViewModel.repository = repository;
            return (T) enquiryFormViewModel;
        }
        else if (modelClass.isAssignableFrom(app.enquiry2.EnqListViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            EnqListViewModel enqListViewModel = new EnqListViewModel();
            enqListViewModel.setApi(repository);
            return (T) enqListViewModel;
        }
        else if (modelClass.isAssignableFrom(EnquiryViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            EnquiryViewModel enquiryViewModel = new EnquiryViewModel();
            enquiryViewModel.repository = repository;
            return (T) enquiryViewModel;
        }
        else if (modelClass.isAssignableFrom(app.enquiry2.OnboardingViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            return (T) new OnboardingViewModel(repository);
        }
        else if (modelClass.isAssignableFrom(app.repo.ErrorViewModel.class)) {
            // ErrorViewModel is returned with no repository and with none of its fields set by
            // this factory.
            ErrorViewModel errorViewModel = new ErrorViewModel();
            new MutableLiveData<>();
            return (T) errorViewModel;
        }
        else if (modelClass.isAssignableFrom(app.loader2.CategoryViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // Written with its full package so that it stays apart from the imported
            // app.loader.CategoryViewModel. The two classes are told apart only by package, and
            // each has its own branch.
            app.loader2.CategoryViewModel categoryViewModel = new app.loader2.CategoryViewModel();
            // This category model gets a repository and six fresh holders, firstLiveData through
            // sixthLiveData, all assigned before it is returned.
            categoryViewModel.repository = repository;
            categoryViewModel.firstLiveData = new MutableLiveData<>();
            categoryViewModel.secondLiveData = new MutableLiveData<>();
            categoryViewModel.thirdLiveData = new MutableLiveData<>();
            categoryViewModel.fourthLiveData = new MutableLiveData<>();
            categoryViewModel.fifthLiveData = new MutableLiveData<>();
            categoryViewModel.sixthLiveData = new MutableLiveData<>();
            return (T) categoryViewModel;
        }
        else if (modelClass.isAssignableFrom(CategoriesViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // CategoriesViewModel ends up with seven assigned holders, firstLiveData through
            // seventhLiveData, along with its repository.
            CategoriesViewModel categoriesViewModel = new CategoriesViewModel();
            categoriesViewModel.repository = repository;
            categoriesViewModel.firstLiveData = new MutableLiveData<>();
            categoriesViewModel.secondLiveData = new MutableLiveData<>();
            categoriesViewModel.thirdLiveData = new MutableLiveData<>();
            new MutableLiveData<>();
            categoriesViewModel.fourthLiveData = new MutableLiveData<>();
            categoriesViewModel.fifthLiveData = new MutableLiveData<>();
            categoriesViewModel.sixthLiveData = new MutableLiveData<>();
            new MutableLiveData<>();
            new MutableLiveData<>();
            categoriesViewModel.seventhLiveData = new MutableLiveData<>();
            return (T) categoriesViewModel;
        }
        else if (modelClass.isAssignableFrom(AllCategoriesViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // AllCategoriesViewModel receives its repository through its constructor and has no
            // holders set here.
            return (T) new AllCategoriesViewModel(repository);
        }
        else if (modelClass.isAssignableFrom(ProductDetailsViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // ProductDetailsViewModel is wired with a repository and twenty-three holders, from
            // firstLiveData through twentyThirdLiveData. Each holder is a new object, so two
            // product detail screens holding separate instances never share state through them.
            ProductDetailsViewModel productDetailsViewModel = new ProductDetailsViewModel();
            productDetailsViewModel.repository = repository;
            productDetailsViewModel.firstLiveData = new MutableLiveData<>();
            productDetailsViewModel.secondLiveData = new MutableLiveData<>();
            productDetailsViewModel.thirdLiveData = new MutableLiveData<>();
            productDetailsViewModel.fourthLiveData = new MutableLiveData<>();
            productDetailsViewModel.fifthLiveData = new MutableLiveData<>();
            productDetailsViewModel.sixthLiveData = new MutableLiveData<>();
            productDetailsViewModel.seventhLiveData = new MutableLiveData<>();
            productDetailsViewModel.eighthLiveData = new MutableLiveData<>();
            productDetailsViewModel.ninthLiveData = new MutableLiveData<>();
            productDetailsViewModel.tenthLiveData = new MutableLiveData<>();
            productDetailsViewModel.eleventhLiveData = new MutableLiveData<>();
            productDetailsViewModel.twelfthLiveData = new MutableLiveData<>();
            productDetailsViewModel.thirteenthLiveData = new MutableLiveData<>();
            productDetailsViewModel.fourteenthLiveData = new MutableLiveData<>();
            productDetailsViewModel.fifteenthLiveData = new MutableLiveData<>();
            productDetailsViewModel.sixteenthLiveData = new MutableLiveData<>();
            productDetailsViewModel.seventeenthLiveData = new MutableLiveData<>();
            productDetailsViewModel.eighteenthLiveData = new MutableLiveData<>();
            productDetailsViewModel.nineteenthLiveData = new MutableLiveData<>();
            productDetailsViewModel.twentiethLiveData = new MutableLiveData<>();
            productDetailsViewModel.twentyFirstLiveData = new MutableLiveData<>();
            productDetailsViewModel.twentySecondLiveData = new MutableLiveData<>();
            productDetailsViewModel.twentyThirdLiveData = new MutableLiveData<>();
            return (T) productDetailsViewModel;
        }

        else if (modelClass.isAssignableFrom(SupListViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // SupListViewModel gets a repository and three holders, firstLiveData through
            // thirdLiveData.
            SupListViewModel supListViewModel = new SupListViewModel();
            supListViewModel.repository = repository;
            supListViewModel.firstLiveData = new MutableLiveData<>();
            supListViewModel.secondLiveData = new MutableLiveData<>();
            supListViewModel.thirdLiveData = new MutableLiveData<>();
            return (T) supListViewModel;
        }

        else if (modelClass.isAssignableFrom(AllCategoriesViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            return (T) new AllCategoriesViewModel(repository);
        }

        else if (modelClass.isAssignableFrom(ProductListViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // ProductListViewModel gets a repository and sixteen holders, firstLiveData through
            // sixteenthLiveData, all set after its constructor has returned.
            ProductListViewModel productListViewModel = new ProductListViewModel();
            productListViewModel.repository = repository;
            productListViewModel.firstLiveData = new MutableLiveData<>();
            productListViewModel.secondLiveData = new MutableLiveData<>();
            productListViewModel.thirdLiveData = new MutableLiveData<>();
            productListViewModel.fourthLiveData = new MutableLiveData<>();
            productListViewModel.fifthLiveData = new MutableLiveData<>();
            productListViewModel.sixthLiveData = new MutableLiveData<>();
            productListViewModel.seventhLiveData = new MutableLiveData<>();
            productListViewModel.eighthLiveData = new MutableLiveData<>();
            productListViewModel.ninthLiveData = new MutableLiveData<>();
            productListViewModel.tenthLiveData = new MutableLiveData<>();
            productListViewModel.eleventhLiveData = new MutableLiveData<>();
            productListViewModel.twelfthLiveData = new MutableLiveData<>();
            productListViewModel.thirteenthLiveData = new MutableLiveData<>();
            productListViewModel.fourteenthLiveData = new MutableLiveData<>();
            productListViewModel.fifteenthLiveData = new MutableLiveData<>();
            productListViewModel.sixteenthLiveData = new MutableLiveData<>();
            return (T) productListViewModel;
        }
        else if (modelClass.isAssignableFrom(SignInViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // SignInViewModel ends up with its repository and eleven assigned holders,
            // firstLiveData through eleventhLiveData.
            SignInViewModel signInViewModel = new SignInViewModel();
            signInViewModel.repository = repository;
            signInViewModel.firstLiveData = new MutableLiveData<>();
            signInViewModel.secondLiveData = new MutableLiveData<>();
            new MutableLiveData<>();
            signInViewModel.thirdLiveData = new MutableLiveData<>();
            signInViewModel.fourthLiveData = new MutableLiveData<>();
            signInViewModel.fifthLiveData = new MutableLiveData<>();
            signInViewModel.sixthLiveData = new MutableLiveData<>();
            signInViewModel.seventhLiveData = new MutableLiveData<>();
            signInViewModel.eighthLiveData = new MutableLiveData<>();
            signInViewModel.ninthLiveData = new MutableLiveData<>();
            signInViewModel.tenthLiveData = new MutableLiveData<>();
            signInViewModel.eleventhLiveData = new MutableLiveData<>();
            return (T) signInViewModel;
        }
        else if (modelClass.isAssignableFrom(VerifyOtpViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // VerifyOtpViewModel ends up with its repository and a single assigned holder,
            // firstLiveData.
            VerifyOtpViewModel verifyOtpViewModel = new VerifyOtpViewModel();
            verifyOtpViewModel.repository = repository;
            new MutableLiveData<>();
            verifyOtpViewModel.firstLiveData = new MutableLiveData<>();
            return (T) verifyOtpViewModel;
        }
        else if (modelClass.isAssignableFrom(FavoritesViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // FavoritesViewModel ends up with its repository and five assigned holders,
            // firstLiveData through fifthLiveData.
            FavoritesViewModel favoritesViewModel = new FavoritesViewModel();
            favoritesViewModel.repository = repository;
            favoritesViewModel.firstLiveData = new MutableLiveData<>();
            favoritesViewModel.secondLiveData = new MutableLiveData<>();
            favoritesViewModel.thirdLiveData = new MutableLiveData<>();
            new MutableLiveData<>();
            favoritesViewModel.fourthLiveData = new MutableLiveData<>();
            favoritesViewModel.fifthLiveData = new MutableLiveData<>();
            return (T) favoritesViewModel;
        }
        else if (modelClass.isAssignableFrom(ReportViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // ReportViewModel, like HistoryViewModel in the next branch, keeps only the repository
            // from this factory; no holder is assigned to either of them.
            ReportViewModel reportViewModel = new ReportViewModel();
            reportViewModel.repository = repository;
            new MutableLiveData<>();
            return (T) reportViewModel;
        }
        else if (modelClass.isAssignableFrom(HistoryViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            HistoryViewModel historyViewModel = new HistoryViewModel();
            historyViewModel.repository = repository;
            new MutableLiveData<>();
            return (T) historyViewModel;
        }
        else if (modelClass.isAssignableFrom(OtpViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // OtpViewModel is distinct from VerifyOtpViewModel above and is wired more fully: a
            // repository plus eleven holders, firstLiveData through eleventhLiveData.
            OtpViewModel otpViewModel = new OtpViewModel();
            otpViewModel.repository = repository;
            otpViewModel.firstLiveData = new MutableLiveData<>();
            otpViewModel.secondLiveData = new MutableLiveData<>();
            otpViewModel.thirdLiveData = new MutableLiveData<>();
            otpViewModel.fourthLiveData = new MutableLiveData<>();
            otpViewModel.fifthLiveData = new MutableLiveData<>();
            otpViewModel.sixthLiveData = new MutableLiveData<>();
            otpViewModel.seventhLiveData = new MutableLiveData<>();
            otpViewModel.eighthLiveData = new MutableLiveData<>();
            otpViewModel.ninthLiveData = new MutableLiveData<>();
            otpViewModel.tenthLiveData = new MutableLiveData<>();
            otpViewModel.eleventhLiveData = new MutableLiveData<>();
            return (T) otpViewModel;
        }

        else if (modelClass.isAssignableFrom(FirebaseTokenRegViewModel.class)) {
            // Every BuyerBaseActivity asks for this one in onCreate.
            ApiRepository repository = new ApiRepository(dependencies);
            // FirebaseTokenRegViewModel is wired by field with a repository only.
            FirebaseTokenRegViewModel firebaseTokenRegViewModel = new FirebaseTokenRegViewModel();
            firebaseTokenRegViewModel.repository = repository;
            return (T) firebaseTokenRegViewModel;
        }
        else if (modelClass.isAssignableFrom(NotificationsViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // NotificationsViewModel, from the notifications list package, receives only its
            // repository field.
            NotificationsViewModel notificationsViewModel = new NotificationsViewModel();
            notificationsViewModel.repository = repository;
            return (T) notificationsViewModel;
        }
        else if (modelClass.isAssignableFrom(BannerViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // BannerViewModel receives only its repository field.
            BannerViewModel bannerViewModel = new BannerViewModel();
            bannerViewModel.repository = repository;
            return (T) bannerViewModel;
        }
        else if (modelClass.isAssignableFrom(WishListViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // WishListViewModel keeps its repository in a public field but receives its fifteen
            // holders through setters, from setResultLiveData to setSortLiveData. Each setter gets
            // a new holder, so whatever a setter does with its argument applies to an object no
            // other instance holds.
            WishListViewModel wishListViewModel = new WishListViewModel();
            wishListViewModel.repository = repository;
            wishListViewModel.setResultLiveData(new MutableLiveData<>());
            wishListViewModel.setResponseLiveData(new MutableLiveData<>());
            wishListViewModel.setStatusLiveData(new MutableLiveData<>());
            wishListViewModel.setStateLiveData(new MutableLiveData<>());
            wishListViewModel.setDataLiveData(new MutableLiveData<>());
            wishListViewModel.setCacheLiveData(new MutableLiveData<>());
            wishListViewModel.setQueueLiveData(new MutableLiveData<>());
            wishListViewModel.setReportLiveData(new MutableLiveData<>());
            wishListViewModel.setSnapshotLiveData(new MutableLiveData<>());
            wishListViewModel.setCountLiveData(new MutableLiveData<>());
            wishListViewModel.setErrorLiveData(new MutableLiveData<>());
            wishListViewModel.setMessageLiveData(new MutableLiveData<>());
            wishListViewModel.setProgressLiveData(new MutableLiveData<>());
            wishListViewModel.setFilterLiveData(new MutableLiveData<>());
            wishListViewModel.setSortLiveData(new MutableLiveData<>());
            return (T) wishListViewModel;
        }
        else if (modelClass.isAssignableFrom(AddressViewModel.class)) {
            ApiRepository repository = new ApiRepository(dependencies);
            // AddressViewModel is wired with its repository and thirty-two assigned holders,
            // firstLiveData through thirtySecondLiveData, plus two sets.
            AddressViewModel addressViewModel = new AddressViewModel();
            addressViewModel.repository = repository;
            addressViewModel.firstLiveData = new MutableLiveData<>();
            addressViewModel.secondLiveData = new MutableLiveData<>();
            addressViewModel.thirdLiveData = new MutableLiveData<>();
            addressViewModel.fourthLiveData = new MutableLiveData<>();
            addressViewModel.fifthLiveData = new MutableLiveData<>();
            addressViewModel.sixthLiveData = new MutableLiveData<>();
            addressViewModel.seventhLiveData = new MutableLiveData<>();
            addressViewModel.eighthLiveData = new MutableLiveData<>();
            addressViewModel.ninthLiveData = new MutableLiveData<>();
            addressViewModel.tenthLiveData = new MutableLiveData<>();
            addressViewModel.eleventhLiveData = new MutableLiveData<>();
            addressViewModel.twelfthLiveData = new MutableLiveData<>();
            addressViewModel.thirteenthLiveData = new MutableLiveData<>();
            addressViewModel.fourteenthLiveData = new MutableLiveData<>();
            addressViewModel.fifteenthLiveData = new MutableLiveData<>();
            addressViewModel.sixteenthLiveData = new MutableLiveData<>();
            // firstSet and secondSet start as new, empty HashSets for each instance, so nothing
            // collected in one AddressViewModel carries over to another.
            addressViewModel.firstSet = new HashSet<>();
            addressViewModel.secondSet = new HashSet<>();
            addressViewModel.seventeenthLiveData = new MutableLiveData<>();
            addressViewModel.eighteenthLiveData = new MutableLiveData<>();
            addressViewModel.nineteenthLiveData = new MutableLiveData<>();
            addressViewModel.twentiethLiveData = new MutableLiveData<>();
            addressViewModel.twentyFirstLiveData = new MutableLiveData<>();
            new MutableLiveData<>();
            addressViewModel.twentySecondLiveData = new MutableLiveData<>();
            addressViewModel.twentyThirdLiveData = new MutableLiveData<>();
            addressViewModel.twentyFourthLiveData = new MutableLiveData<>();
            addressViewModel.twentyFifthLiveData = new MutableLiveData<>();
            addressViewModel.twentySixthLiveData = new MutableLiveData<>();
            addressViewModel.twentySeventhLiveData = new MutableLiveData<>();
            new MutableLiveData<>();
            addressViewModel.twentyEighthLiveData = new MutableLiveData<>();
            addressViewModel.twentyNinthLiveData = new MutableLiveData<>();
            addressViewModel.thirtiethLiveData = new MutableLiveData<>();
            addressViewModel.thirtyFirstLiveData = new MutableLiveData<>();
            addressViewModel.thirtySecondLiveData = new MutableLiveData<>();
            return (T) addressViewModel;
        }

        // Reached only when no test above passed, for example a class from none of the listed
        // branches or a subclass of a listed class. The message does not include modelClass, so it
        // does not say which request failed. A new view model needs its own branch above this
        // line, placed where no earlier test would already catch its class.
        throw new IllegalArgumentException("Unknown class name");
    }
}
