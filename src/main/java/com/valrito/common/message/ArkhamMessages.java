/*
 * Gathers the program's shared ArkhamMessage constants into nested interfaces, one group per area:
 * reflection, singletons, readers, the solver, pools, processus, databinding, transactions, HTTP,
 * mail and adapters. A caller reaches a message by its full path, such as
 * ArkhamMessages.Solver.Expr.Parser.unexpectedToken. Interface fields are implicitly public,
 * static and final, and nested interfaces are implicitly static. So each constant is a single
 * object, created when its own interface is first initialized and then shared by every user. Every
 * message here is built with trace set to false, and many labels are empty strings.
 */
package com.valrito.common.message;

/**
 * A class that implements this interface inherits error, warning, versionEmpty and the nested
 * groups, so it can name them without the ArkhamMessages prefix.
 */
public interface ArkhamMessages {

	/**
	 * These three top-level labels contain no @ marker, so their text reads the same wherever they
	 * are used; the detailed, per-item messages live in the nested groups.
	 */
	public final static ArkhamMessage error = new ArkhamMessage(false, "Error!");
	public final static ArkhamMessage warning = new ArkhamMessage(false, "Warning!");
	public final static ArkhamMessage versionEmpty = new ArkhamMessage(false, "Version file is empty");
	/**
	 * Relative to the arkham reflect
	 */
	public interface Reflect {

		/**
		 * Reflect labels put @ where a class name sits in the sentence; notChildClass has two
		 * markers, in text order the class first and then the ancestor it was checked against.
		 */
		public static final ArkhamMessage definitionNotFound = new ArkhamMessage(false, "Can't find definition for @ class");
		public static final ArkhamMessage canNotInstantiate = new ArkhamMessage(false, "Can't instantiate @ class");
		public static final ArkhamMessage notChildClass = new ArkhamMessage(false, "@ class is not a descendant of @");
		/**
		 * The label ends in @@, two markers with no character between them, unlike every other
		 * label in this group.
		 */
		public static final ArkhamMessage constructorNotFound = new ArkhamMessage(false, "Can't find specified constructor: @@");
	}

	/**
	 * Relative to the arkham singleton
	 */
	public interface Singleton {

		/**
		 * The first marker stands for the singleton and the second sits before the word parameter,
		 * so the order of the two matters when reading the text.
		 */
		public static final ArkhamMessage sourceConstructorNotFound = new ArkhamMessage(false, "Constructor for @ singleton with @ parameter doesn't exist");
		public static final ArkhamMessage illegitimateSource = new ArkhamMessage(false, "Illegitimate source for @ singleton instantiation");
		/**
		 * crossDependancy is the only Singleton label with two markers, and the second one follows
		 * the literal text path: at the end.
		 */
		public static final ArkhamMessage crossDependancy = new ArkhamMessage(false, "Cross dependancy detected while instantiating @ singleton - path: @");
	}

	/**
	 * Relative to the arkham reader
	 */
	public interface Reader {

		/**
		 * resourceNotFound sits directly in Reader, outside the Manifest and XML groups, and is
		 * reached as ArkhamMessages.Reader.resourceNotFound.
		 */
		public static final ArkhamMessage resourceNotFound = new ArkhamMessage(false, "Can't find resource: @");

		public interface Manifest {

			/**
			 * classFilenameNull has no marker, while the other two Manifest labels each end with
			 * one marker after a colon.
			 */
			public static final ArkhamMessage classFilenameNull = new ArkhamMessage(false, "Class filename should not be null");
			public static final ArkhamMessage classNotPartOfJar = new ArkhamMessage(false, "Specified class is not part of jar : @");
			public static final ArkhamMessage unableToReadJar = new ArkhamMessage(false, "Unable to read the specified jar : @");
		}

		public interface XML {

			/**
			 * XML labels begin with an "@ :" prefix marker, a layout many later groups also use;
			 * parsingError adds a second marker just before its closing period.
			 */
			public static final ArkhamMessage parserNodeFactoryProblem = new ArkhamMessage(
					false, "@ : Problem with the update of the node factory");
			public static final ArkhamMessage parsingError = new ArkhamMessage(false, "@ : Parsing XML file error @.");
			public static final ArkhamMessage readingError = new ArkhamMessage(false, "@ : Reading XML fine error.");

		}
	}

	/**
	 * Relative to the arkham solver
	 */
	public interface Solver {

		public interface Alias {

			/**
			 * The single marker precedes the word levels in the text; the next three Alias labels
			 * have no marker at all.
			 */
			public static final ArkhamMessage tooManyLevels = new ArkhamMessage(false, "Unable to solve alias above @ levels of recurse parsing. Probably a bad dependancies definition");
			public static final ArkhamMessage endCharNotFound = new ArkhamMessage(false, "Start alias char have been found, but not end char");
			public static final ArkhamMessage aliasEmpty = new ArkhamMessage(false, "Alias to parse is empty");
			public static final ArkhamMessage aliasNotFound = new ArkhamMessage(false, "Can't parse a non existing alias: @");
			/**
			 * nullAliasNameOrPathList covers both names in one message, so its text does not say
			 * which of the two was null.
			 */
			public static final ArkhamMessage nullAliasNameOrPathList = new ArkhamMessage(false, "aliasName and pathList should not be null");
		}

		public interface Expr {

			/**
			 * unknownFunction and functionInvocationProblem each carry one marker after a colon,
			 * and macroSolvingProblem carries none.
			 */
			public static final ArkhamMessage unknownFunction = new ArkhamMessage(false, "Unknown function: @");
			public static final ArkhamMessage functionInvocationProblem = new ArkhamMessage(false, "Problem while invoking function: @");
			public static final ArkhamMessage macroSolvingProblem = new ArkhamMessage(false, "Problem while solving macro");

			/**
			 * Relative to the expr parser
			 */
			public interface Parser {

				/**
				 * Parser is nested inside Expr, so its full path is
				 * ArkhamMessages.Solver.Expr.Parser; emptyOperand, closingParenthesisNotFound,
				 * macroParamsForbidden and mixedMacroParams have no marker, and the other six have
				 * one each.
				 */
				public static final ArkhamMessage emptyOperand = new ArkhamMessage(false, "Empty operand");
				public static final ArkhamMessage unexpectedToken = new ArkhamMessage(false, "Unexpected token: @");
				public static final ArkhamMessage closingParenthesisNotFound = new ArkhamMessage(false, "Missing closing parenthesis");
				public static final ArkhamMessage closingStringDelimiterNotFound = new ArkhamMessage(false, "Missing closing delimiter for string: @");
				public static final ArkhamMessage multipleDots = new ArkhamMessage(false, "Multiple dots in number: @");
				public static final ArkhamMessage functionOpeningParenthesisNotFound = new ArkhamMessage(false, "Missing opening parenthesis for function: @");
				public static final ArkhamMessage functionClosingParenthesisNotFound = new ArkhamMessage(false, "Missing closing parenthesis for function: @");
				public static final ArkhamMessage unknownOperator = new ArkhamMessage(false, "Unknown operation: @");
				public static final ArkhamMessage macroParamsForbidden = new ArkhamMessage(false, "Macro parameters are forbidden");
				public static final ArkhamMessage mixedMacroParams = new ArkhamMessage(false, "Can't mix indexed and non-indexed macro parameters");
			}
		}

		public interface Function {

			/**
			 * The two count labels list the provided value first and the expected value second;
			 * nullParameter and wrongParameterType place their index marker right after a literal
			 * #, and wrongParameterType has three markers in the order index, provided, expected.
			 */
			public static final ArkhamMessage notEnoughParameters = new ArkhamMessage(false, "Not enough parameters (provided: @, expected: @)");
			public static final ArkhamMessage tooManyParameters = new ArkhamMessage(false, "Too many parameters (provided: @, expected: @)");
			public static final ArkhamMessage nullParameter = new ArkhamMessage(false, "Null parameter provided at index #@");
			public static final ArkhamMessage wrongParameterType = new ArkhamMessage(false, "Wrong parameter type at index #@ (provided: @, expected: @)");

			public interface Std {

				/**
				 * Std nests inside Function; notANumber has two markers (index after #, then the
				 * provided value), notSameType has two (first parameter, then second), and the
				 * other five Std labels have none.
				 */
				public static final ArkhamMessage operandAdditionProblem = new ArkhamMessage(false, "Problem while adding operands");
				public static final ArkhamMessage notANumber = new ArkhamMessage(false, "Parameter #@ must be a number (provided: @)");
				public static final ArkhamMessage notSameType = new ArkhamMessage(false, "Parameters must be of the same type (1st parameter: @, 2nd parameter: @)");
				public static final ArkhamMessage divisionBy0 = new ArkhamMessage(false, "Division by zero");
				public static final ArkhamMessage exprSyntaxProblem = new ArkhamMessage(false, "Problem with the syntax of the expression to search for");
				public static final ArkhamMessage conversionFailed = new ArkhamMessage(false, "Conversion failed");
				public static final ArkhamMessage dateParsingFailed = new ArkhamMessage(false, "The date is not in a valid format");
			}
		}

	}

	public interface Pool {

		public interface Setting {

			/**
			 * These ten Setting constants all have the same empty label, so getLabel cannot tell
			 * them apart; only which constant object is passed distinguishes them.
			 */
			public final static ArkhamMessage valueNotAuthorized = new ArkhamMessage(false, "");
			public final static ArkhamMessage invalidValue = new ArkhamMessage(false, "");
			public final static ArkhamMessage poolNotDefined = new ArkhamMessage(false, "");
			public final static ArkhamMessage valueNotDefined = new ArkhamMessage(false, "");
			public final static ArkhamMessage unknowParameterType = new ArkhamMessage(false, "");
			public final static ArkhamMessage parameterNotAvailable = new ArkhamMessage(false, "");
			public final static ArkhamMessage poolTypeUnauthorized = new ArkhamMessage(false, "");
			public final static ArkhamMessage rootPoolUnauthorized = new ArkhamMessage(false, "");
			public final static ArkhamMessage currentPoolConfigurationError = new ArkhamMessage(false, "");
			public final static ArkhamMessage nodeNotDefined = new ArkhamMessage(false, "");
			/**
			 * configurationNotFound and configurationNotLoaded have just the prefix marker, while
			 * configurationNotExist and factoryConfigurationNotFound add a second marker in the
			 * middle of the sentence.
			 */
			public static final ArkhamMessage configurationNotFound = new ArkhamMessage(false, "@ : No configuration file found.");
			public static final ArkhamMessage configurationNotExist = new ArkhamMessage(false, "@ : Configuration file @ not found.");
			public static final ArkhamMessage configurationNotLoaded = new ArkhamMessage(false, "@ : Configuration not loaded.");
			public static final ArkhamMessage factoryConfigurationNotFound = new ArkhamMessage(false, "@ : Pool factory configuration @ not found.");

			public interface Cleaning {

				/**
				 * Each of the five Cleaning labels has two markers: the leading prefix, and a
				 * second one inside the parentheses after "Check the configuration".
				 */
				public final static ArkhamMessage frequencyCleaningUndefined = new ArkhamMessage(false, "@ : Setting cleaning frequency undefined. Check the configuration (@).");
				public final static ArkhamMessage notificationCleaningUndefined = new ArkhamMessage(false, "@ : Setting cleaning by notification undefined. Check the configuration (@).");
				public final static ArkhamMessage externalCleaningUndefined = new ArkhamMessage(false, "@ : Setting cleaning by extern policy undefined. Check the configuration (@).");
				public final static ArkhamMessage idleTimeCleaningUndefined = new ArkhamMessage(false, "@ : Setting cleaning by idle time undefined. Check the configuration (@).");
				public final static ArkhamMessage lifeTimeCleaningUndefined = new ArkhamMessage(false, "@ : Setting cleaning by time to live undefined. Check the configuration (@).");
			}
		}

		public interface Runtime {

			/**
			 * nullKey has one marker for the pool; alreadyInPool has three, in the order pool,
			 * key, object; the eleven Runtime constants after these two all have empty labels.
			 */
			public final static ArkhamMessage nullKey = new ArkhamMessage(false, "Null pool key is forbidden. Pool @");
			public final static ArkhamMessage alreadyInPool = new ArkhamMessage(false, "Object already in pool . Pool:@. Key:@. Object:@");
			public final static ArkhamMessage removedObjectNotAvailable = new ArkhamMessage(false, "");
			public final static ArkhamMessage elementMarkAsDestroy = new ArkhamMessage(false, "");
			public final static ArkhamMessage elementAlreadyDestroy = new ArkhamMessage(false, "");
			public final static ArkhamMessage factoryNotAvailable = new ArkhamMessage(false, "");
			public final static ArkhamMessage fullPool = new ArkhamMessage(false, "");
			public final static ArkhamMessage elementNotAvailable = new ArkhamMessage(false, "");
			public final static ArkhamMessage alreadyExistingPool = new ArkhamMessage(false, "");
			public final static ArkhamMessage attributeNotDefined = new ArkhamMessage(false, "");
			public final static ArkhamMessage accessDenied = new ArkhamMessage(false, "");
			public final static ArkhamMessage poolRemoved = new ArkhamMessage(false, "");
			public final static ArkhamMessage notSharedObject = new ArkhamMessage(false, "");
		}

	}

	public interface Processus {

		public interface Configuration {

			public interface Load {

				/**
				 * Both Load constants have empty labels and differ only by field name and object
				 * identity.
				 */
				public final static ArkhamMessage loadingException = new ArkhamMessage(false, "");
				public final static ArkhamMessage unavailable = new ArkhamMessage(false, "");
			}

			public interface Unavailable {

				/**
				 * All fifteen Unavailable constants have empty labels, so which one was used is
				 * known only from the constant itself, not from getLabel.
				 */
				public final static ArkhamMessage processusManager = new ArkhamMessage(false, "");
				public final static ArkhamMessage core = new ArkhamMessage(false, "");
				public final static ArkhamMessage startpoint = new ArkhamMessage(false, "");
				public final static ArkhamMessage endpoint = new ArkhamMessage(false, "");
				public final static ArkhamMessage module = new ArkhamMessage(false, "");
				public final static ArkhamMessage schedulerprovider = new ArkhamMessage(false, "");
				public final static ArkhamMessage scheduler = new ArkhamMessage(false, "");
				public final static ArkhamMessage exceptionhandler = new ArkhamMessage(false, "");
				public final static ArkhamMessage listener = new ArkhamMessage(false, "");
				public final static ArkhamMessage clazz = new ArkhamMessage(false, "");
				public final static ArkhamMessage processus = new ArkhamMessage(false, "");
				public final static ArkhamMessage idfactory = new ArkhamMessage(false, "");
				public final static ArkhamMessage solver = new ArkhamMessage(false, "");
				public final static ArkhamMessage context = new ArkhamMessage(false, "");
				public final static ArkhamMessage timer = new ArkhamMessage(false, "");
			}

			public interface Build {

				/**
				 * The first four Build labels start with the "@ :" prefix; unexpectedInstance has
				 * three markers, the others two; the last three Build constants have empty labels.
				 */
				public final static ArkhamMessage unexpectedType = new ArkhamMessage(false, "@ : The @ type of the Step does not match the expected type.");
				public final static ArkhamMessage unexpectedMode = new ArkhamMessage(false, "@ : The @ execution mode of the Step does not match the expected mode.");
				public final static ArkhamMessage unexpectedInstance = new ArkhamMessage(false, "@ : The @ implementation is not the @ type.");
				public final static ArkhamMessage unexpectedScheduleFramework = new ArkhamMessage(false, "@ : The framework @ is not defined.");
				public final static ArkhamMessage unexpectedEvent = new ArkhamMessage(false, "");
				public final static ArkhamMessage unexpectedOperation = new ArkhamMessage(false, "");
				public final static ArkhamMessage unavailableStepDescriptor = new ArkhamMessage(false, "");

				public interface Scheduler {

					/**
					 * This unexpectedType shares its simple name with Build.unexpectedType but is
					 * a separate object with different text, so the enclosing interface must be
					 * written out to pick the right one; inconsistentValue has four markers and
					 * unexpectedTimeUnit three, the last in parentheses.
					 */
					public final static ArkhamMessage unexpectedType = new ArkhamMessage(false, "@ : The @ type  does not match expected type.");
					public final static ArkhamMessage inconsistentValue = new ArkhamMessage(false, "@ : Inconsistent value @ for @ type and @ pattern.");
					public final static ArkhamMessage schedulerUnavailable = new ArkhamMessage(false, "@ : scheduler unavailable.");
					public final static ArkhamMessage unexpectedTimeUnit = new ArkhamMessage(false, "@ : the unit @ does not match expected unit (@)");

				}
			}

			public interface Check {

				public interface Manager {

					/**
					 * Manager.name has an empty label.
					 */
					public final static ArkhamMessage name = new ArkhamMessage(false, "");
				}

				public interface StepSequence {

					/**
					 * An empty-label inconsistentSettings is declared in each of StepSequence,
					 * Step, Module, Listener and Event; they are five distinct objects, so a
					 * reference comparison still shows which group was used.
					 */
					public final static ArkhamMessage inconsistentSettings = new ArkhamMessage(false, "");
					/**
					 * Two markers: the prefix, then the processus whose default StepSequence is
					 * missing.
					 */
					public final static ArkhamMessage inconsistentDefaultStepSequenceSettings = new ArkhamMessage(false, "@ : Processus @ setting inconsistent : default StepSequence undefined.");
				}

				public interface Step {

					public final static ArkhamMessage inconsistentSettings = new ArkhamMessage(false, "");
					public final static ArkhamMessage inconsistentExecuteMode = new ArkhamMessage(false, "");
				}

				public interface Module {

					public final static ArkhamMessage inconsistentSettings = new ArkhamMessage(false, "");
				}

				public interface Listener {

					public final static ArkhamMessage inconsistentSettings = new ArkhamMessage(false, "");
				}

				public interface Event {

					public final static ArkhamMessage inconsistentSettings = new ArkhamMessage(false, "");
				}

				public interface Scheduler {

					/**
					 * Both Check.Scheduler constants have empty labels, unlike the Build.Scheduler
					 * group, whose labels all carry markers.
					 */
					public final static ArkhamMessage requiredValue = new ArkhamMessage(false, "");
					public final static ArkhamMessage inconsistentValue = new ArkhamMessage(false, "");
				}

				public interface Classes {

					/**
					 * unavailable and providerUnavailable have identical label text, so the
					 * printed message alone cannot show which of the two was used.
					 */
					public final static ArkhamMessage unavailable = new ArkhamMessage(false, "@ : Classe @ no availalble in the classpath. Check configuration.");
					public final static ArkhamMessage providerUnavailable = new ArkhamMessage(false, "@ : Classe @ no availalble in the classpath. Check configuration.");
				}

				public interface Properties {

					/**
					 * Three markers: the prefix, one before the word in, and one before the word
					 * mode.
					 */
					public final static ArkhamMessage schedulerLinkRequired = new ArkhamMessage(false, "@ : Procesdsus @ in @ mode. A link with a scheduler is required.");
				}

			}
		}

		public interface Process {

			/**
			 * unadapted and uniqueOnly each have two markers, prefix first; autostart has an empty
			 * label.
			 */
			public final static ArkhamMessage unadapted = new ArkhamMessage(false, "@ : Impossible to adapt the query @");
			public final static ArkhamMessage uniqueOnly = new ArkhamMessage(false, "@ : Only one instance of @ Processus is authorized.");
			public final static ArkhamMessage autostart = new ArkhamMessage(false, "");

			public interface Listener {

				/**
				 * All seven Listener constants have empty labels.
				 */
				public final static ArkhamMessage throwExceptionProcessusListener = new ArkhamMessage(false, "");
				public final static ArkhamMessage breakProcessusListener = new ArkhamMessage(false, "");
				public final static ArkhamMessage continueProcessusListener = new ArkhamMessage(false, "");
				public final static ArkhamMessage executeModuleProcessusListener = new ArkhamMessage(false, "");
				public final static ArkhamMessage targetNotDef = new ArkhamMessage(false, "");
				public final static ArkhamMessage exceptionListenerNotDef = new ArkhamMessage(false, "");
				public final static ArkhamMessage badInstanceType = new ArkhamMessage(false, "");
			}

			public interface Start {

				/**
				 * Start and Stop each hold a single constant with an empty label.
				 */
				public final static ArkhamMessage startError = new ArkhamMessage(false, "");
			}

			public interface Stop {

				public final static ArkhamMessage stopError = new ArkhamMessage(false, "");
			}

			public interface State {

				/**
				 * Four markers, read in text order as the prefix, the state, the method and the
				 * processus.
				 */
				public final static ArkhamMessage stateError = new ArkhamMessage(false, "@ : wrong state @, can't execute @ method for @ Processus.");
			}

			public interface Step {

				public final static ArkhamMessage StepNotFound = new ArkhamMessage(false, "");
				/**
				 * StepSequenceNotFound is the only Step label with text, holding the prefix and
				 * the processus; StepNotFound and MoreThanOneStep are empty.
				 */
				public final static ArkhamMessage StepSequenceNotFound = new ArkhamMessage(false, "@ : current StepSequence not define for Processus @. Check configuration.");
				public final static ArkhamMessage MoreThanOneStep = new ArkhamMessage(false, "");

				public interface Operator {

					/**
					 * One marker after the prefix, naming the Step that has no operator.
					 */
					public final static ArkhamMessage operatorUnavailable = new ArkhamMessage(false, "@ : Operator unavailable for the Step @");
				}

				/**
				 * Asynchronous declares no members, so it holds no messages.
				 */
				public interface Asynchronous {

				}

			}

			public interface Context {

				/**
				 * Both Context constants have empty labels.
				 */
				public final static ArkhamMessage unavailable = new ArkhamMessage(false, "");
				public final static ArkhamMessage wrongRequesting = new ArkhamMessage(false, "");
			}

			public interface Scheduler {

				/**
				 * The label is a lone @ marker, so the whole message text is that one slot.
				 */
				public final static ArkhamMessage SchedulerManagerEngineError = new ArkhamMessage(false, "@");

			}

		}
	}

	public interface Databinding {

		/**
		 * buildContextError and parsingError are empty; buildBeanError has three markers (prefix,
		 * item, package) and jaxbException has three (prefix, step, bean).
		 */
		public final static ArkhamMessage buildContextError = new ArkhamMessage(false, "");
		public final static ArkhamMessage buildBeanError = new ArkhamMessage(false, "@ : Error upon creation of @ for package @");
		public final static ArkhamMessage parsingError = new ArkhamMessage(false, "");
		public final static ArkhamMessage jaxbException = new ArkhamMessage(false, "@ : Error during step @ of bean @");
	}

	public interface Transaction {

		/**
		 * Transaction holds one constant, with an empty label.
		 */
		public final static ArkhamMessage InvalidOperation = new ArkhamMessage(false, "");
	}

	public interface Http {

		/**
		 * The first three Http labels have no marker; BadConnection has one after its colon.
		 */
		public static final ArkhamMessage InvalidName = new ArkhamMessage(false, "Name and Value of cookie cannot be null.");
		public static final ArkhamMessage InvalidRequestWrapping = new ArkhamMessage(false, "Cannot wrap a request that is null.");
		public static final ArkhamMessage InvalidURL = new ArkhamMessage(false, "URL cannot be null.");
		public static final ArkhamMessage BadConnection = new ArkhamMessage(false, "Unable to establish a connection with HTTP server : @");
	}

	public interface Mail {

		/**
		 * No marker: the text names all three recipient settings at once rather than the one that
		 * is missing.
		 */
		public static final ArkhamMessage InvalidConfiguration = new ArkhamMessage(false, "Unable to send a mail because of mailto, mailcc, mailcci not defined.");
	}

	public interface Adapter {

		public interface Dom {

			/**
			 * Two markers: the method name first, then the DOM adapter.
			 */
			public static final ArkhamMessage methodNotSupported = new ArkhamMessage(false, "Method @ not supported for the DOM adapter @.");
		}
	}

}
