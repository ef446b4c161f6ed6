package app.ui.base;

/**
 * Description: Application hilt dependencies injector
 */
public abstract class ApplicationInjectorBase implements ApplicationInjector {
}
